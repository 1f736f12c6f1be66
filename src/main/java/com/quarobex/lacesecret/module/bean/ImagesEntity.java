package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * An image of a company licence. Serializable, as the bean that holds it is.
 */
public class ImagesEntity implements Serializable {
}
