/*
 * Holds customer service contact details as plain Strings with getters only; an item left out of
 * the answer reads as null.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Customer service contacts. Serializable: handed on to the booking screen.
 */
public class JsonWaiter implements Serializable {

    private String hotline;
    private String qq;
    private String email;
    private String wechatPub;
    private String phonenum;
    private String address;

    public String getHotline() {
        return hotline;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getWechatPub() {
        return wechatPub;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getAddress() {
        return address;
    }
}
