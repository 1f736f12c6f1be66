/*
 * Holds the bill template settings: a unified template name and a list of per-user Special rows.
 * Both classes are Parcelable, so the model can travel between screens in intents, and the
 * presenter serializes it to JSON with Gson.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BillSetMode implements Parcelable {
    @Expose
    public String unified;
    @Expose
    public List<Special> special;

    public BillSetMode() {
    }

    protected BillSetMode(Parcel in) {
        unified = in.readString();
        // A list written as null comes back as null, and the screen checks for that before it
        // builds its adapter.
        special = in.createTypedArrayList(Special.CREATOR);
    }

    public static final Creator<BillSetMode> CREATOR = new Creator<BillSetMode>() {
        @Override
        public BillSetMode createFromParcel(Parcel in) {
            return new BillSetMode(in);
        }

        @Override
        public BillSetMode[] newArray(int size) {
            return new BillSetMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unified);
        dest.writeTypedList(special);
    }

    /**
     * One per-user override: who the user is, how to show them, and which template applies.
     * isExist marks whether the row is kept and drawn.
     */
    public static class Special implements Parcelable {

        @Expose
        public String user_id;

        @Expose
        public String user_realname;
        @Expose
        public String avatarImageListUrl;
        @Expose
        public String template_name;
        @Expose
        public boolean isExist;

        /**
         * The fields are read in the same order writeToParcel writes them, with template_name
         * before the avatar URL. Changing one side without the other would mix up the fields.
         */
        public Special(Parcel in) {
            user_id = in.readString();
            user_realname = in.readString();
            template_name = in.readString();
            avatarImageListUrl = in.readString();
            isExist = in.readByte() != 0;
        }

        public Special() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(user_realname);
            dest.writeString(template_name);
            dest.writeString(avatarImageListUrl);
            // The boolean is stored as a byte, 1 or 0, and read back as true for any nonzero
            // value.
            dest.writeByte((byte) (isExist ? 1 : 0));
        }
    }
}
