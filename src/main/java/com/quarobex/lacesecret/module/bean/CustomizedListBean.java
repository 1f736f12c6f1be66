/*
 * Holds one customized entry behind getters and setters: id, title, content, type, start and end
 * color strings and a fast input type. The seven strings are parceled in declaration order. The
 * only declared constructor reads from a Parcel, and CREATOR is what calls it.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomizedListBean implements Parcelable {
    private String customized_id;
    private String customized_title;
    private String customized_content;
    private String customized_type;
    private String start_color;
    private String end_color;
    private String fast_input_type;

    /**
     * Reads the seven strings in the exact order writeToParcel writes them. Moving one side alone
     * would put, for example, the title value into customized_id.
     */
    protected CustomizedListBean(Parcel in) {
        customized_id = in.readString();
        customized_title = in.readString();
        customized_content = in.readString();
        customized_type = in.readString();
        start_color = in.readString();
        end_color = in.readString();
        fast_input_type = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<CustomizedListBean> CREATOR = new Creator<CustomizedListBean>() {
        @Override
        public CustomizedListBean createFromParcel(Parcel in) {
            return new CustomizedListBean(in);
        }

        @Override
        public CustomizedListBean[] newArray(int size) {
            return new CustomizedListBean[size];
        }
    };

    public String getCustomized_id() {
        return customized_id;
    }

    public void setCustomized_id(String customized_id) {
        this.customized_id = customized_id;
    }

    public String getCustomized_title() {
        return customized_title;
    }

    public void setCustomized_title(String customized_title) {
        this.customized_title = customized_title;
    }

    public String getCustomized_content() {
        return customized_content;
    }

    public void setCustomized_content(String customized_content) {
        this.customized_content = customized_content;
    }

    public String getCustomized_type() {
        return customized_type;
    }

    public void setCustomized_type(String customized_type) {
        this.customized_type = customized_type;
    }

    public String getStart_color() {
        return start_color;
    }

    public void setStart_color(String start_color) {
        this.start_color = start_color;
    }

    public String getEnd_color() {
        return end_color;
    }

    public void setEnd_color(String end_color) {
        this.end_color = end_color;
    }

    public String getFast_input_type() {
        return fast_input_type;
    }

    public void setFast_input_type(String fast_input_type) {
        this.fast_input_type = fast_input_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here defines the Parcel layout and must stay identical to the protected constructor. A
     * new field needs a read and a write at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customized_id);
        dest.writeString(customized_title);
        dest.writeString(customized_content);
        dest.writeString(customized_type);
        dest.writeString(start_color);
        dest.writeString(end_color);
        dest.writeString(fast_input_type);
    }
}
