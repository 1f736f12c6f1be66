/*
 * Summary of one bill form: ids, names, counts, timestamps, permission, a link, type and permitted
 * users, parcelled field by field. Here bill_desc is a single string rather than a list of
 * entries. The Parcel constructor mirrors the writeToParcel order and restores the user list
 * through EmployeeUsersBean.CREATOR.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillInfoBean implements Parcelable {
    public String bill_id;
    public String bill_name;
    public String bill_title;
    public String bill_desc;
    public String bill_count;
    public String ctime;
    public String utime;
    public String permission;
    public String bill_url;
    public String bill_affair_Ids;
    public String bill_type;
    /**
     * A null list stays null across a parcel round trip, and an empty list comes back empty.
     */
    public List<EmployeeUsersBean> perUsers;

    /**
     * All eleven strings come first and the user list last; writeToParcel keeps this same order,
     * so adding a field means adding it at the same position on both sides.
     */
    protected BillInfoBean(Parcel in) {
        bill_id = in.readString();
        bill_name = in.readString();
        bill_title = in.readString();
        bill_desc = in.readString();
        bill_count = in.readString();
        ctime = in.readString();
        utime = in.readString();
        permission = in.readString();
        bill_url = in.readString();
        bill_affair_Ids = in.readString();
        bill_type = in.readString();
        perUsers = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bill_id);
        dest.writeString(bill_name);
        dest.writeString(bill_title);
        dest.writeString(bill_desc);
        dest.writeString(bill_count);
        dest.writeString(ctime);
        dest.writeString(utime);
        dest.writeString(permission);
        dest.writeString(bill_url);
        dest.writeString(bill_affair_Ids);
        dest.writeString(bill_type);
        dest.writeTypedList(perUsers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillInfoBean> CREATOR = new Creator<BillInfoBean>() {
        @Override
        public BillInfoBean createFromParcel(Parcel in) {
            return new BillInfoBean(in);
        }

        @Override
        public BillInfoBean[] newArray(int size) {
            return new BillInfoBean[size];
        }
    };
}
