/*
 * Pairs two image strings, preview and list, and sends them through Parcel. The Parcel constructor
 * reads preview and then list, the same order writeToParcel writes them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {
    private String preview;
    private String list;

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    /**
     * No other constructor is declared; CREATOR calls this one to rebuild an instance from a
     * Parcel.
     */
    protected PictureBean(Parcel in) {
        preview = in.readString();
        list = in.readString();
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preview);
        dest.writeString(list);
    }
}
