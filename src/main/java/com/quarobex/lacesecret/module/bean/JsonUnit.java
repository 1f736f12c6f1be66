package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * A unit choice: its key, shown value, and whether it is the default.
 */
public class JsonUnit implements Serializable {

    private String key;
    private String value;
    private boolean def;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isDef() {
        return def;
    }
}
