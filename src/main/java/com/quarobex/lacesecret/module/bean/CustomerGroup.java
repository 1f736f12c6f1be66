/*
 * Holds a customer group record: id, companyId, userId, title, notes, a usedCount string,
 * createAt, updateAt and deleteAt strings, and an int permission. The string fields are parceled
 * in declaration order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerGroup implements Parcelable {

    public String id;
    public String companyId;
    public String userId;
    public String title;
    public String notes;
    public String usedCount;
    public String createAt;
    public String updateAt;
    public String deleteAt;
    public int permission;


    public CustomerGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel and the public Parcel constructor exchange the same nine strings in the same
     * order. Adding a field to one side without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeString(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.notes);
        dest.writeString(this.usedCount);
        dest.writeString(this.createAt);
        dest.writeString(this.updateAt);
        dest.writeString(this.deleteAt);
    }

    public CustomerGroup(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readString();
        this.userId = in.readString();
        this.title = in.readString();
        this.notes = in.readString();
        this.usedCount = in.readString();
        this.createAt = in.readString();
        this.updateAt = in.readString();
        this.deleteAt = in.readString();
    }

    /**
     * Android reads this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CustomerGroup> CREATOR = new Creator<CustomerGroup>() {
        @Override
        public CustomerGroup createFromParcel(Parcel source) {
            return new CustomerGroup(source);
        }

        @Override
        public CustomerGroup[] newArray(int size) {
            return new CustomerGroup[size];
        }
    };
}
