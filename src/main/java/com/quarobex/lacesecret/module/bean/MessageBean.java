/*
 * Carries a notice's id, time and content. It can travel both as a Parcel and through Java
 * serialization.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A notice to show as a notification. Parcelable: broadcast to the push receiver.
 */
public class MessageBean implements Parcelable, Serializable {

    private String id;
    private String notice_time;
    private String notice_content;

    /**
     * Reads the fields in the same order that writeToParcel writes them: id, time, then content.
     * Reordering either method alone swaps the values on arrival.
     */
    protected MessageBean(Parcel in) {
        id = in.readString();
        notice_time = in.readString();
        notice_content = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getNotice_time() {
        return notice_time;
    }

    public String getNotice_content() {
        return notice_content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(notice_time);
        dest.writeString(notice_content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a MessageBean from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };
}
