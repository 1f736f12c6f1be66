package com.quarobex.lacesecret.module.chat.event;

/**
 * Asks ChatService to sign in to the chat server with this user name and password; it answers
 * with an EventLoginResult.
 */
public class EventLogin {

    private String userName;
    private String pwd;

    public EventLogin(String userName, String pwd) {
        this.userName = userName;
        this.pwd = pwd;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }
}
