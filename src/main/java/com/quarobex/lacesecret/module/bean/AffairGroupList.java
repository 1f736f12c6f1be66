/*
 * Holds a response envelope (a success flag, a code, a message and a list of groups) and parcels
 * all four. The list holds the nested AffairGroup declared at the end of this file, not the
 * top-level class of the same name, because inside this class the simple name resolves to the
 * member type.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AffairGroupList implements Parcelable {
    private boolean success;
    private int code;
    private String message;
    private List<AffairGroup> value;

    public List<AffairGroup> getValue() {
        return value;
    }

    /**
     * The only constructor; it reads the fields in the order writeToParcel writes them: byte, int,
     * string, typed list.
     */
    public AffairGroupList(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        success = in.readByte() != 0;
        code = in.readInt();
        message = in.readString();
        // Rebuilds each element with the nested AffairGroup.CREATOR; a list written as null comes
        // back as null, not as an empty list.
        value = in.createTypedArrayList(AffairGroup.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(code);
        dest.writeString(message);
        // Each element is written through its own writeToParcel, so every element must be the
        // nested AffairGroup for the read side to line up.
        dest.writeTypedList(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AffairGroupList> CREATOR = new Creator<AffairGroupList>() {
        @Override
        public AffairGroupList createFromParcel(Parcel in) {
            return new AffairGroupList(in);
        }

        @Override
        public AffairGroupList[] newArray(int size) {
            return new AffairGroupList[size];
        }
    };

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Takes a raw List and stores it without a type check; getValue and writeToParcel then treat
     * its elements as the nested AffairGroup.
     */
    public void setValue(List value) {
        this.value = value;
    }

    public static class AffairGroup implements Parcelable {
        private String affair_group_id;
        private String affair_group_title;
        private String affair_group_notes;

        /**
         * Public constructor for building an entry by hand; the Parcel constructor is reached only
         * through CREATOR.
         */
        public AffairGroup(String affair_group_id, String affair_group_title, String affair_group_notes) {
            this.affair_group_id = affair_group_id;
            this.affair_group_title = affair_group_title;
            this.affair_group_notes = affair_group_notes;
        }

        protected AffairGroup(Parcel in) {
            affair_group_id = in.readString();
            affair_group_title = in.readString();
            affair_group_notes = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(affair_group_id);
            dest.writeString(affair_group_title);
            dest.writeString(affair_group_notes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AffairGroup> CREATOR = new Creator<AffairGroup>() {
            @Override
            public AffairGroup createFromParcel(Parcel in) {
                return new AffairGroup(in);
            }

            @Override
            public AffairGroup[] newArray(int size) {
                return new AffairGroup[size];
            }
        };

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

        public String getAffair_group_notes() {
            return affair_group_notes;
        }

        public void setAffair_group_notes(String affair_group_notes) {
            this.affair_group_notes = affair_group_notes;
        }
    }

}
