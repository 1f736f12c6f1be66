/*
 * An employee role, made of id and title, that travels between screens as a Parcelable. The Parcel
 * constructor reads the two strings back in the order writeToParcel writes them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An employee role: its role id and title. Parcelable, returned by the level picker.
 */
public class EmployeeLevelModel implements Parcelable {
    public String id;
    public String title;

    public EmployeeLevelModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    protected EmployeeLevelModel(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild this object from a Parcel.
     */
    public static final Creator<EmployeeLevelModel> CREATOR = new Creator<EmployeeLevelModel>() {
        @Override
        public EmployeeLevelModel createFromParcel(Parcel in) {
            return new EmployeeLevelModel(in);
        }

        @Override
        public EmployeeLevelModel[] newArray(int size) {
            return new EmployeeLevelModel[size];
        }
    };
}
