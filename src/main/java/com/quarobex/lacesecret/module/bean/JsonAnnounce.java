package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * A company announcement. Serializable, as the bean that holds it is.
 */
public class JsonAnnounce implements Serializable {
}
