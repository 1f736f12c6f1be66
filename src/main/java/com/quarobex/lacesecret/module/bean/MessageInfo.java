/*
 * Represents one chat message, both for the IMessage-based chat UI and as a database row. The
 * message body lives in content as a JSON string with a "type" key and a "data" value. The static
 * create methods fill in the sender, the receiver and the current time, then build that JSON for
 * text, voice, video or picture messages. The IMessage getters parse content again on every call
 * to get the view type, text, media path and duration. Direction is not stored; it is worked out
 * by comparing fromUserId with the user id held by SPUtil.
 */
package com.quarobex.lacesecret.module.bean;

import cn.jiguang.imui.commons.models.IMessage;

import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.utils.DateUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageInfo implements IMessage {

    /**
     * Database key, null until MessageInfoDao inserts the row and writes the row id back; getMsgId
     * turns a null id into the string "null".
     */
    private Long id;

    /**
     * {"type": "image","width":1024,"height":1024,"data": [{"url": "http://a.hiphotos.baidu.com/zhidao/pic/item/03087bf40ad162d924382f6a12dfa9ec8a13cd7a.jpg"} ]
     * }
     */
    private String content;

    private MessageStatus sendState;

    private String time;

    /**
     * Set only through setFromUser, which also copies its id into fromUserId; rows read back by
     * MessageInfoDao leave this null and carry only fromUserId.
     */
    private ChatUser fromUser;
    /**
     * The stored sender id that isSenderByMe compares against the current user, so every
     * direction-dependent getter needs it to be non-null.
     */
    private String fromUserId;

    private String toUserId;

    /**
     * May be null; MessageInfoDao stores true as 1 and false as 0 and leaves the column NULL when
     * this is null.
     */
    private Boolean isRead;

    public MessageInfo() {}

    /**
     * Used by MessageInfoDao.readEntity to rebuild a row; fromUser and sendState stay null here.
     */
    public MessageInfo(String content, String time, String fromUserId, String toUserId, Boolean isRead, Long id) {
        this.content = content;
        this.time = time;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.isRead = isRead;
        this.id = id;
    }

    /**
     * Builds content as {"type":"text","data":<text>}; text must be non-null. If the JSON step
     * throws, the exception is only printed and content stays null.
     */
    public static MessageInfo createTextMessage(ChatUser fromUser, String toUserId, CharSequence text) {
        MessageInfo info = new MessageInfo();
        info.setFromUser(fromUser);
        info.setToUserId(toUserId);
        info.setTime(DateUtils.getCurrentDateTime());

        JSONObject json = new JSONObject();
        try {
            json.put("type", "text");
            json.put("data", text.toString());
            info.setContent(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * The duration is taken in milliseconds and stored as whole seconds by integer division, so
     * 2500 ms becomes "time":2, which getDuration later returns as 2.
     */
    public static MessageInfo createVoiceMessage(ChatUser fromUser, String toUserId, String voicePath,
            long duration) {
        MessageInfo info = new MessageInfo();
        info.setFromUser(fromUser);
        info.setToUserId(toUserId);
        info.setTime(DateUtils.getCurrentDateTime());

        JSONObject json = new JSONObject();

        try {
            json.put("type", "voice");
            JSONObject dataJson = new JSONObject();
            dataJson.put("url", voicePath);
            dataJson.put("time", duration / 1000);
            json.put("data", dataJson);
            info.setContent(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Unlike the voice method, the duration is stored as given with no unit change; getDuration
     * reads it back through getLong, so 12.7 comes back as 12.
     */
    public static MessageInfo createVideoMessage(ChatUser fromUser, String toUserId, String videoPath,
            double duration) {
        MessageInfo info = new MessageInfo();
        info.setFromUser(fromUser);
        info.setToUserId(toUserId);
        info.setTime(DateUtils.getCurrentDateTime());

        JSONObject json = new JSONObject();

        try {
            json.put("type", "video");
            JSONObject dataJson = new JSONObject();
            dataJson.put("url", videoPath);
            dataJson.put("time", duration);
            json.put("data", dataJson);
            info.setContent(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Width and height go at the top level of the JSON, while data is a one-element array holding
     * the url object, which is the layout getMediaFilePath reads back. size must hold at least two
     * entries; a short or null array throws inside the try, so content stays null.
     */
    public static MessageInfo createPictureMessage(ChatUser fromUser, String toUserId, String imgPath,
            int[] size) {
        MessageInfo info = new MessageInfo();
        info.setFromUser(fromUser);
        info.setToUserId(toUserId);
        info.setTime(DateUtils.getCurrentDateTime());

        JSONObject json = new JSONObject();
        try {
            json.put("type", "image");
            JSONObject dataJson = new JSONObject();
            dataJson.put("url", imgPath);
            dataJson.put("url", imgPath);

            json.put("width", size[0]);
            json.put("height", size[1]);

            JSONArray array = new JSONArray();
            array.put(dataJson);

            json.put("data", array);

            info.setContent(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Throws a NullPointerException when fromUserId is null, for example on a message built with
     * the no-arg constructor and no sender set.
     */
    public boolean isSenderByMe() {
        return fromUserId.equals(SPUtil.getInstance().getUserId());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageStatus getSendState() {
        return sendState;
    }

    public void setSendState(MessageStatus sendState) {
        this.sendState = sendState;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * fromUser must be non-null, because its id is copied into fromUserId right away.
     */
    public void setFromUser(ChatUser fromUser) {
        this.fromUser = fromUser;
        this.fromUserId = fromUser.getId();
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    @Override
    public String getMsgId() {
        return id + "";
    }

    @Override
    public ChatUser getFromUser() {
        return fromUser;
    }

    @Override
    public String getTimeString() {
        return time;
    }

    /**
     * Parses content and picks the send or receive member of IMessage.MessageType by direction,
     * returning its ordinal, so the result depends on that enum's declaration order. Unknown
     * types, text, and content that fails to parse all fall back to the text pair; for example, an
     * "image" message from another user gives RECEIVE_IMAGE.ordinal().
     */
    @Override
    public int getType() {
        String type = "text";
        try {
            JSONObject json = new JSONObject(content);
            type = json.getString("type");
            switch (type) {
                case MsgType.TYPE_IMAGE:
                    return isSenderByMe() ? IMessage.MessageType.SEND_IMAGE.ordinal()
                            : IMessage.MessageType.RECEIVE_IMAGE.ordinal();

                case MsgType.TYPE_VOICE:
                    return isSenderByMe() ? IMessage.MessageType.SEND_VOICE.ordinal()
                            : IMessage.MessageType.RECEIVE_VOICE.ordinal();
                case MsgType.TYPE_VIDEO:
                    return isSenderByMe() ? IMessage.MessageType.SEND_VIDEO.ordinal()
                            : IMessage.MessageType.RECEIVE_VIDEO.ordinal();

                default:
                    return isSenderByMe() ? IMessage.MessageType.SEND_TEXT.ordinal()
                            : IMessage.MessageType.RECEIVE_TEXT.ordinal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSenderByMe() ? IMessage.MessageType.SEND_TEXT.ordinal()
                : IMessage.MessageType.RECEIVE_TEXT.ordinal();
    }

    /**
     * 获取消息简介
     * @return
     */
    public String getMessageIntro(){

        // Text and unknown types show the data string, while the three media types show a fixed
        // bracketed label instead of their JSON.
        try {
            JSONObject jsonObject=new JSONObject(content);

            String type = jsonObject.getString("type");
            switch (type){
                case MsgType.TYPE_TEXT:
                    return getText();
                case MsgType.TYPE_IMAGE:
                    return "[图片]";
                case MsgType.TYPE_VOICE:
                    return "[语音]";
                case MsgType.TYPE_VIDEO:
                    return "[视频]";
                default:
                    return getText();
            }

        }catch (Exception e){
            // A parse failure drops to getText, which in turn returns the raw content when it
            // cannot parse it either.
            e.printStackTrace();
        }
        return getText();

    }

    @Override
    public String getProgress() {
        return null;
    }

    /**
     * Only reports success states, chosen by direction; sendState is not consulted.
     */
    @Override
    public MessageStatus getMessageStatus() {
        return isSenderByMe() ? MessageStatus.SEND_SUCCEED : MessageStatus.RECEIVE_SUCCEED;
    }

    /**
     * Returns the "data" entry of content; when content cannot be parsed or has no "data", the raw
     * content string is returned instead.
     */
    @Override
    public String getText() {
        try {
            JSONObject contentJson = new JSONObject(content);
            return contentJson.getString("data");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Reads the url from the first element of the data array for images, and from the data object
     * for voice and video, matching what the create methods write. Text, unknown types and parse
     * failures return content unchanged.
     */
    @Override
    public String getMediaFilePath() {
        try {
            JSONObject jsonObject = new JSONObject(content);

            String type = jsonObject.getString("type");
            switch (type) {
                case MsgType.TYPE_IMAGE:
                    JSONArray dataArr = jsonObject.getJSONArray("data");
                    JSONObject dataObj = dataArr.getJSONObject(0);
                    return dataObj.getString("url");
                case MsgType.TYPE_VOICE:
                case MsgType.TYPE_VIDEO:
                    return jsonObject.getJSONObject("data").getString("url");

                default:
                    return content;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    @Override
    public HashMap<String, String> getExtras() {
        return null;
    }

    /**
     * Reads data.time as a long, which is whole seconds for voice messages. It returns 0 on any
     * failure, including every text message, because its data is a string and getJSONObject
     * throws.
     */
    @Override
    public long getDuration() {
        try {
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.getJSONObject("data").getLong("time");
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The constant values must match the "type" strings written by the create methods, and they
     * serve as compile-time constants in the switch statements above.
     */
    public static class MsgType {

        public static final String TYPE_TEXT = "text";
        public static final String TYPE_VOICE = "voice";
        public static final String TYPE_IMAGE = "image";
        public static final String TYPE_VIDEO = "video";
        public String type;

    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
