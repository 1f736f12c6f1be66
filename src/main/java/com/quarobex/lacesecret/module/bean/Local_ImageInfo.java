package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Base of the local picture beans (Local_AddImage): what a picked picture is ("image", or
 * "product" with the product id as value).
 */
public class Local_ImageInfo implements Serializable {

    private String type;
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
