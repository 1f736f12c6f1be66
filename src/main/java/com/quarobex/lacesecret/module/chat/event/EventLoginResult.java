/*
 * Wraps a SmackLoginResult in one event object; the result is given at construction or set later,
 * and stays null after the no-argument constructor.
 */
package com.quarobex.lacesecret.module.chat.event;

import com.quarobex.lacesecret.module.bean.SmackLoginResult;

public class EventLoginResult {

    private SmackLoginResult loginResult;

    public SmackLoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(SmackLoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public EventLoginResult(){}
    public EventLoginResult(SmackLoginResult loginResult){
        this.loginResult = loginResult;
    }
}
