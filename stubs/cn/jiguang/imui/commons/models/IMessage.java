// Stand-in for cn.jiguang.imui.commons.models.IMessage (Aurora IMUI, not served): a chat message
// as MsgListAdapter shows it; getType() is the ordinal of a MessageType.
package cn.jiguang.imui.commons.models;

import java.util.HashMap;

public interface IMessage {
    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getProgress();

    String getText();

    String getMediaFilePath();

    long getDuration();

    HashMap<String, String> getExtras();

    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT,
        SEND_IMAGE, RECEIVE_IMAGE,
        SEND_VOICE, RECEIVE_VOICE,
        SEND_VIDEO, RECEIVE_VIDEO
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED,
        RECEIVE_GOING, RECEIVE_SUCCEED, RECEIVE_FAILED
    }
}
