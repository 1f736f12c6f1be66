/*
 * Describes one reply to a work item: the author, department, time, text, voice file, avatar URLs
 * and two image lists. It implements Parcelable so it can be handed between Android components.
 * The Parcel constructor and writeToParcel must stay in lockstep: ten strings in declared order,
 * then the two string lists.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkReplyBean implements Parcelable {

    /**
     * department_name : 部门一
     * reply_time : 2018-03-17 14:02:00
     * reply_txt : 信息测试信息测试信息测试
     * reply_voice : 102-17:59:54.amr
     */

    public String reply_user_id;
    public String reply_name;
    public String user_avatar;
    public String department_name;
    public String reply_time;
    public String reply_txt;
    public String reply_voice;
    public String avatarImageUrl;
    public String avatarImagePreviewUrl;
    public String avatarImageListUrl;
    public List<String> reply_image;
    public List<String> reply_image_list;

    /**
     * This no-arg constructor leaves every field null. It has to be written out because declaring
     * the Parcel constructor removes Java's implicit default one.
     */
    public WorkReplyBean() {
    }

    protected WorkReplyBean(Parcel in) {
        reply_user_id = in.readString();
        reply_name = in.readString();
        user_avatar = in.readString();
        department_name = in.readString();
        reply_time = in.readString();
        reply_txt = in.readString();
        reply_voice = in.readString();
        avatarImageUrl = in.readString();
        avatarImagePreviewUrl = in.readString();
        avatarImageListUrl = in.readString();
        // createStringArrayList returns null when the matching writeStringList was given null. So
        // after unparcelling, reply_image and reply_image_list may be null rather than empty.
        reply_image = in.createStringArrayList();
        reply_image_list = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reply_user_id);
        dest.writeString(reply_name);
        dest.writeString(user_avatar);
        dest.writeString(department_name);
        dest.writeString(reply_time);
        dest.writeString(reply_txt);
        dest.writeString(reply_voice);
        dest.writeString(avatarImageUrl);
        dest.writeString(avatarImagePreviewUrl);
        dest.writeString(avatarImageListUrl);
        // The two lists are written last. A new field must go at the same position in both this
        // method and the Parcel constructor.
        dest.writeStringList(reply_image);
        dest.writeStringList(reply_image_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this CREATOR; newArray only allocates the array, and
     * every slot starts as null.
     */
    public static final Creator<WorkReplyBean> CREATOR = new Creator<WorkReplyBean>() {
        @Override
        public WorkReplyBean createFromParcel(Parcel in) {
            return new WorkReplyBean(in);
        }

        @Override
        public WorkReplyBean[] newArray(int size) {
            return new WorkReplyBean[size];
        }
    };
}
