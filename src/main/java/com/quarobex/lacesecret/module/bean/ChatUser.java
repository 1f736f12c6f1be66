package com.quarobex.lacesecret.module.bean;

import cn.jiguang.imui.commons.models.IUser;

import java.io.Serializable;

/**
 * A chat party: user id, nick name and avatar. The chat list reads it as an IUser; the chat screen
 * receives it as a Serializable extra.
 */
public class ChatUser implements IUser, Serializable {

    private String userId;
    private String userNickName;
    private String avatarPath;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getDisplayName() {
        return userNickName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatarPath;
    }
}
