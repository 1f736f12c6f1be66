package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * The match of a build. Serializable, as the bean that holds it is.
 */
public class JsonMatch implements Serializable {
}
