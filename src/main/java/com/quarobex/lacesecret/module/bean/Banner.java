package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * A home page banner. Serializable, as the bean that holds it is.
 */
public class Banner implements Serializable {
}
