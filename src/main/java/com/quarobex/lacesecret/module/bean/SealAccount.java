/*
 * Carries a unified value and a list of per-user Special entries, and moves them through Gson and
 * through Android Parcels. Fields marked @Expose are the ones Gson reads and writes when it is
 * built to honour only exposed fields. Each Special stores a user's id, real name, a time string,
 * an avatar URL and an existence flag.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SealAccount implements Parcelable {

    @Expose
    public String unified;

    @Expose
    public List<Special> special;

    public SealAccount(){

    }

    /**
     * Reads unified and then the Special list through Special.CREATOR, mirroring the order
     * writeToParcel uses.
     */
    protected SealAccount(Parcel in) {
        unified = in.readString();
        special = in.createTypedArrayList(Special.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unified);
        dest.writeTypedList(special);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Special implements Parcelable {

        @Expose
        public String content_time;
        @Expose
        public String user_id;
        @Expose
        public String user_realname;
        @Expose
        public String avatarImageListUrl;
        @Expose
        public boolean isExist;

        /**
         * Reads user_id, user_realname, content_time, avatarImageListUrl, then isExist; this order
         * matches writeToParcel, not the order the fields are declared in.
         */
        public Special(Parcel in) {
            user_id = in.readString();
            user_realname = in.readString();
            content_time = in.readString();
            avatarImageListUrl = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            isExist = in.readByte() != 0;
        }

        public Special() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.user_realname);
            dest.writeString(this.content_time);
            dest.writeString(this.avatarImageListUrl);
            dest.writeByte((byte) (isExist ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Special> CREATOR = new Creator<Special>() {
            @Override
            public Special createFromParcel(Parcel in) {
                return new Special(in);
            }

            @Override
            public Special[] newArray(int size) {
                return new Special[size];
            }
        };
    }

    public static final Creator<SealAccount> CREATOR = new Creator<SealAccount>() {
        @Override
        public SealAccount createFromParcel(Parcel in) {
            return new SealAccount(in);
        }

        @Override
        public SealAccount[] newArray(int size) {
            return new SealAccount[size];
        }
    };
}
