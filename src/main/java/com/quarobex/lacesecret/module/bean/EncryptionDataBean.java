/*
 * Serializable holder for a data string and an isDebug string, exposed only through getters.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class EncryptionDataBean implements Serializable {

    private String data;
    private String isDebug;

    public String getData() {
        return data;
    }

    public String getIsDebug() {
        return isDebug;
    }
}
