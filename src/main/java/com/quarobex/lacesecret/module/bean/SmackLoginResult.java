/*
 * Reports a login outcome as a success flag together with either a user or an error message,
 * depending on which constructor built it.
 */
package com.quarobex.lacesecret.module.bean;

public class SmackLoginResult {
    private boolean mSuccess;
    private String mErrorMsg;
    private ChatUser mUser;

    /**
     * Leaves the error message null.
     */
    public SmackLoginResult(ChatUser user, boolean isSuccess) {
        mUser = user;
        mSuccess = isSuccess;
    }

    /**
     * Leaves the user null, so getUser returns null for results built this way.
     */
    public SmackLoginResult(boolean isSuccess, String errorMsg) {
        mSuccess = isSuccess;
        mErrorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    /**
     * Returns the same field as getmUser.
     */
    public ChatUser getUser(){return mUser;}

    public ChatUser getmUser() {
        return mUser;
    }

    public void setmUser(ChatUser mUser) {
        this.mUser = mUser;
    }

    public boolean ismSuccess() {
        return mSuccess;
    }

    public void setmSuccess(boolean mSuccess) {
        this.mSuccess = mSuccess;
    }

    public String getmErrorMsg() {
        return mErrorMsg;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }
}
