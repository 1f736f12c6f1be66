package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * A WeChat or QQ account as its sign-in reports it; sent on as JSON to sign in or bind.
 */
public class ThirdLogin_Info implements Serializable {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
