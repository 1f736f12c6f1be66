/*
 * Holds a group's id, title and notes as public strings and parcels them in that order.
 * AffairGroupList declares its own nested AffairGroup with the same three fields. Inside that
 * class the name refers to the nested type, so the two types cannot be used in place of each other
 * even though their parcel layout is the same.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AffairGroup implements Parcelable {

    public String affair_group_id;
    public String affair_group_title;
    public String affair_group_notes;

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
}
