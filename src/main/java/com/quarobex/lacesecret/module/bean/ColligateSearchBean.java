/*
 * Publicly mutable key/value pair that can travel either as a Serializable or as a Parcelable; the
 * Parcel path writes key then value, and the protected constructor reads them back in that order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ColligateSearchBean implements Serializable, Parcelable {

    public String key;
    public String value;

    /**
     * Both values may be null; writeString and readString carry null through the Parcel unchanged.
     */
    public ColligateSearchBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected ColligateSearchBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<ColligateSearchBean> CREATOR = new Creator<ColligateSearchBean>() {
        @Override
        public ColligateSearchBean createFromParcel(Parcel source) {
            return new ColligateSearchBean(source);
        }

        @Override
        public ColligateSearchBean[] newArray(int size) {
            return new ColligateSearchBean[size];
        }
    };
}
