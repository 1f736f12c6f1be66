package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Home page count of companies. Serializable, as the bean that holds it is.
 */
public class ValueHomeCompanyNum implements Serializable {
}
