/*
 * Holds a selection flag and three attendance strings, and supports both Parcelable and Java
 * serialization, so it can be passed by either route.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AttendanceBean implements Parcelable, Serializable {


    public boolean isCheck;
    public String attendance_id;
    public String attendance_name;
    public String attendance_time;

    public AttendanceBean(Parcel in) {
        // The flag is parcelled as one byte, 1 or 0; any nonzero byte reads back as true.
        isCheck = in.readByte() != 0;
        attendance_id = in.readString();
        attendance_name = in.readString();
        attendance_time = in.readString();
    }

    /**
     * Leaves every field at its default: isCheck is false and the strings are null.
     */
    public AttendanceBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(attendance_id);
        dest.writeString(attendance_name);
        dest.writeString(attendance_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttendanceBean> CREATOR = new Creator<AttendanceBean>() {
        @Override
        public AttendanceBean createFromParcel(Parcel in) {
            return new AttendanceBean(in);
        }

        @Override
        public AttendanceBean[] newArray(int size) {
            return new AttendanceBean[size];
        }
    };

}
