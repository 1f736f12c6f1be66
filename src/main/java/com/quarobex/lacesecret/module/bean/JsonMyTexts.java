/*
 * Serializable set of seven String values: invite, followee, friend, blockList, friendGroup,
 * permission and qrcode. Each is read and written through its own getter and setter. Nothing is
 * computed, and every field stays null until set.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class shape. Adding or renaming a
 * field here changes it, and previously serialized copies stop loading.
 */
public class JsonMyTexts implements Serializable {
    private String invite;
    private String followee;
    private String friend;
    private String blockList;
    private String friendGroup;
    private String permission;//权限管理
    private String qrcode;

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getFollowee() {
        return followee;
    }

    public void setFollowee(String followee) {
        this.followee = followee;
    }

    public String getFriend() {
        return friend;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public String getFriendGroup() {
        return friendGroup;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }

    public String getBlockList() {
        return blockList;
    }

    public void setBlockList(String blockList) {
        this.blockList = blockList;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
