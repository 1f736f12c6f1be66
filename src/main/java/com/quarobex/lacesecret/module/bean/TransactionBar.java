/*
 * Parcelable frequently used transaction with id, name and icon strings; CREATOR rebuilds it
 * through the protected Parcel constructor, which reads the three strings in the order
 * writeToParcel writes them, while the public no-argument constructor serves code that fills the
 * public fields directly.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 常用事务实体类
 */
public class TransactionBar implements Parcelable {

    public static final Creator<TransactionBar> CREATOR = new Creator<TransactionBar>() {
        @Override
        public TransactionBar createFromParcel(Parcel source) {
            return new TransactionBar(source);
        }

        @Override
        public TransactionBar[] newArray(int i) {
            return new TransactionBar[i];
        }
    };
    //事务id
    public String affair_id;
    //事务名称
    public String affair_name;
    //事务图标
    public String affair_icon;

    public TransactionBar() {
    }

    protected TransactionBar(Parcel in) {
        affair_id = in.readString();
        affair_name = in.readString();
        affair_icon = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(affair_id);
        dest.writeString(affair_name);
        dest.writeString(affair_icon);
    }
}
