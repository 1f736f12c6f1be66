package com.quarobex.lacesecret.module.bean;

/**
 * Answer of a sign-in: the session token (st), the random token (rt), the verify code and the user.
 */
public class ValueLogin {

    private String st;
    private String rt;
    private String verifyCode;
    private User user;

    public String getSt() {
        return st;
    }

    public String getRt() {
        return rt;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public User getUser() {
        return user;
    }
}
