/*
 * Holds one category of custom affairs as plain fields with getters and setters, plus the affair
 * entries themselves, which can be passed as a Parcel. CustomTransaction writes its strings and
 * three flags in a fixed order that its Parcel constructor reads back in the same order. It
 * identifies an affair by affair_id alone for both equality and hashing.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.StringUtils;

import java.util.List;

public class CustomTransactionategory {

    public String affair_group_id;
    public String affair_group_title;
    public String affair_group_notesl;
    public List<CustomTransaction> affairs;


    public CustomTransactionategory(String affair_group_id, String affair_group_title, String affair_group_notesl, String affair_group_extra) {

    }

    public String getAffair_group_id() {
        return affair_group_id;
    }

    public void setAffair_group_id(String affair_group_id) {
        this.affair_group_id = affair_group_id;
    }

    public String getAffair_group_title() {
        return affair_group_title;
    }

    public void setAffair_group_title(String affair_group_title) {
        this.affair_group_title = affair_group_title;
    }

    public String getAffair_group_notesl() {
        return affair_group_notesl;
    }

    public void setAffair_group_notesl(String affair_group_notesl) {
        this.affair_group_notesl = affair_group_notesl;
    }

    /**
     * An affair entry with display flags; only the fields handled in writeToParcel survive a
     * Parcel round trip.
     */
    public static class CustomTransaction implements Parcelable {

        public boolean selected;
        public boolean show;
        public String affair_icon;
        public String affair_name;
        public String affair_id;
        public boolean choose;
        public String affair_group_id;
        /**
         * Not written to the Parcel, so a CustomTransaction rebuilt from one always has this as
         * null; the eight-argument constructor does not set it either.
         */
        public String affair_group_title;//非接口字段
        public String affair_is_buildin;

        public CustomTransaction() {
        }

        public CustomTransaction(String affair_id, String affair_name, String affair_icon, String affair_group_id, boolean selected, boolean show, boolean choose, String affair_is_buildin) {
            this.affair_id = affair_id;
            this.affair_name = affair_name;
            this.affair_icon = affair_icon;
            this.affair_group_id = affair_group_id;
            this.selected = selected;
            this.show = show;
            this.choose = choose;
            this.affair_is_buildin = affair_is_buildin;
        }

        /**
         * Each boolean is stored as one byte, 1 for true, and the sequence must match the Parcel
         * constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.affair_id);
            dest.writeString(this.affair_name);
            dest.writeString(this.affair_icon);
            dest.writeString(this.affair_group_id);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.show ? (byte) 1 : (byte) 0);
            dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
            dest.writeString(this.affair_is_buildin);
        }

        public CustomTransaction(Parcel in) {
            this.affair_id = in.readString();
            this.affair_name = in.readString();
            this.affair_icon = in.readString();
            this.affair_group_id = in.readString();
            this.selected = in.readByte() != 0;
            this.show = in.readByte() != 0;
            this.choose = in.readByte() != 0;
            this.affair_is_buildin = in.readString();
        }

        /**
         * Returns true only when both affair_id values pass StringUtils.isEmpty as non-empty and
         * are equal. Name, icon and the selected, show and choose flags are ignored, so list
         * lookups find an affair by id whatever its flags.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CustomTransaction) {
                if (obj != null) {
                    CustomTransaction customTransaction = (CustomTransaction) obj;
                    if (!StringUtils.isEmpty(customTransaction.affair_id) && !StringUtils.isEmpty(affair_id)) {
                        return affair_id.equals(customTransaction.affair_id);
                    }
                }
            }

            return false;
        }

        /**
         * Hashes affair_id, or returns 0 when it is null, in step with equals comparing only
         * affair_id.
         */
        @Override
        public int hashCode() {
            return affair_id == null ? 0 : affair_id.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CustomTransaction> CREATOR = new Creator<CustomTransaction>() {
            @Override
            public CustomTransaction createFromParcel(Parcel source) {
                return new CustomTransaction(source);
            }

            @Override
            public CustomTransaction[] newArray(int size) {
                return new CustomTransaction[size];
            }
        };
    }
}
