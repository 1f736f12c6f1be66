package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * A company's certification details. Serializable, as the bean that holds it is.
 */
public class JsonCertInfo implements Serializable {
}
