/*
 * Holds one pause-reason record as public string fields and moves it between Android components
 * through Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so adding, removing or moving a field means changing both places together.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PauseReason implements Parcelable {
    public String stop_reason_id;//": "1",
    public String user_id;//": "120",
    public String stop_reason_name;//": "\u6682\u505c\u539f\u56e0\u6d4b\u8bd5\u4e0b\uff01",
    public String machine_id;//": "3",
    public String machine_number;//": "TEST",
    /**
     * utime and permission are kept as the raw strings received; nothing here parses them.
     */
    public String utime;//": "1493855327",
    public String permission;//": "1:7",
    public String user_realname;

    /**
     * The no-argument constructor leaves every field null until a caller assigns it.
     */
    public PauseReason() {
    }

    /**
     * Eight readString calls in write order; reading one too many or too few would shift every
     * later value into the wrong field.
     */
    protected PauseReason(Parcel in) {
        stop_reason_id = in.readString();
        user_id = in.readString();
        stop_reason_name = in.readString();
        machine_id = in.readString();
        machine_number = in.readString();
        utime = in.readString();
        permission = in.readString();
        user_realname = in.readString();
    }

    public static final Creator<PauseReason> CREATOR = new Creator<PauseReason>() {
        @Override
        public PauseReason createFromParcel(Parcel in) {
            return new PauseReason(in);
        }

        @Override
        public PauseReason[] newArray(int size) {
            return new PauseReason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.stop_reason_id);
        parcel.writeString(this.user_id);
        parcel.writeString(this.stop_reason_name);
        parcel.writeString(this.machine_id);
        parcel.writeString(this.machine_number);
        parcel.writeString(this.utime);
        parcel.writeString(this.permission);
        parcel.writeString(this.user_realname);
    }
}
