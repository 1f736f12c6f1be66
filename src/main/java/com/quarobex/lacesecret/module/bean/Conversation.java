/*
 * Entity behind ConversationDao's CONVERSATION table, one row per chat partner. id is null until
 * the row is inserted; the DAO then writes the row id back. time and unReadNumber are primitives,
 * matching the table's NOT NULL columns.
 */
package com.quarobex.lacesecret.module.bean;

/**
 * One chat conversation of the local chat database (table CONVERSATION, see ConversationDao):
 * the other user, the last message, its time in milliseconds and the unread count.
 */
public class Conversation {

    /**
     * Boxed so that null can mark a conversation not yet stored. ConversationDao.hasKey reads it
     * that way, and an insert with a null id lets SQLite pick the key.
     */
    private Long id;
    private String userId;
    private String userNickName;
    private String userAvatar;
    private String lastMsg;
    /**
     * Milliseconds. It is always stored, and is 0 when never set.
     */
    private long time;
    /**
     * Stored as INTEGER NOT NULL; a new object starts at 0.
     */
    private int unReadNumber;

    public Conversation() {
    }

    /**
     * Used by ConversationDao.readEntity, in the order of the table's columns.
     */
    public Conversation(Long id, String userId, String userNickName, String userAvatar, String lastMsg, long time, int unReadNumber) {
        this.id = id;
        this.userId = userId;
        this.userNickName = userNickName;
        this.userAvatar = userAvatar;
        this.lastMsg = lastMsg;
        this.time = time;
        this.unReadNumber = unReadNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }
}
