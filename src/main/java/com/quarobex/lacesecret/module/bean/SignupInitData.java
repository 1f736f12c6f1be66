/*
 * Holds two sign-up settings, a force_invite flag and an integer retry_timeout, with plain
 * accessors and a toString that prints both. It is Serializable and declares no serialVersionUID.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class SignupInitData implements Serializable {
    private boolean force_invite;
    private int retry_timeout;

    public boolean isForce_invite() {
        return force_invite;
    }

    public void setForce_invite(boolean force_invite) {
        this.force_invite = force_invite;
    }

    public int getRetry_timeout() {
        return retry_timeout;
    }

    public void setRetry_timeout(int retry_timeout) {
        this.retry_timeout = retry_timeout;
    }

    @Override
    public String toString() {
        return "SignupInitData{" +
                "force_invite=" + force_invite +
                ", retry_timeout=" + retry_timeout +
                '}';
    }
}
