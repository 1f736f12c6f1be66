/*
 * Carries a work order's pause reason, a permission value and a list of EmployeeUsersBean users
 * through Parcel. Strings are read and written first and the typed user list last, in one matching
 * order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PauseReasonBean implements Parcelable {
    public String machine_id;//机器工单id
    public String machine_number;//工单名称
    public String stop_reason_id;
    public String stop_reason_name;
    public String permission;//	是否有权限修改
    public List<EmployeeUsersBean> users;

    /**
     * This is the only constructor declared, and it needs a Parcel; the users list is rebuilt
     * element by element through EmployeeUsersBean.CREATOR.
     */
    protected PauseReasonBean(Parcel in) {
        machine_id = in.readString();
        machine_number = in.readString();
        stop_reason_id = in.readString();
        stop_reason_name = in.readString();
        permission = in.readString();
        users = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
    }

    public static final Creator<PauseReasonBean> CREATOR = new Creator<PauseReasonBean>() {
        @Override
        public PauseReasonBean createFromParcel(Parcel in) {
            return new PauseReasonBean(in);
        }

        @Override
        public PauseReasonBean[] newArray(int size) {
            return new PauseReasonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(machine_id);
        parcel.writeString(machine_number);
        parcel.writeString(stop_reason_id);
        parcel.writeString(stop_reason_name);
        parcel.writeString(permission);
        // writeTypedList stays last so it lines up with createTypedArrayList at the end of the
        // Parcel constructor.
        parcel.writeTypedList(users);
    }
}
