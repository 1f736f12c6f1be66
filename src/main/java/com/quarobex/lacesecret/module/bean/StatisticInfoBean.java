/*
 * Parcelable statistic with id, permission, name and the EmployeeUsersBean users attached to it.
 * writeToParcel emits the three strings and then the user list, and CREATOR rebuilds the object
 * through the protected Parcel constructor, which must read in that same sequence. No public
 * constructor exists, so the shown code creates instances only from a Parcel.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatisticInfoBean implements Parcelable {
    public static final Creator<StatisticInfoBean> CREATOR = new Creator<StatisticInfoBean>() {
        @Override
        public StatisticInfoBean createFromParcel(Parcel in) {
            return new StatisticInfoBean(in);
        }

        @Override
        public StatisticInfoBean[] newArray(int size) {
            return new StatisticInfoBean[size];
        }
    };
    private List<EmployeeUsersBean> users;
    private String statistics_id;
    private String permission;
    private String statistics_name;

    /**
     * The order here is id, permission, name, unlike StatisticBean's id, name, permission; it must
     * match writeToParcel in this class, not the other bean.
     */
    protected StatisticInfoBean(Parcel in) {
        statistics_id = in.readString();
        permission = in.readString();
        statistics_name = in.readString();
        // Builds a new ArrayList through EmployeeUsersBean.CREATOR; a null list written by
        // writeTypedList comes back as null, not empty.
        users=in.createTypedArrayList(EmployeeUsersBean.CREATOR);
    }

    public String getStatistics_id() {
        return statistics_id;
    }

    public void setStatistics_id(String statistics_id) {
        this.statistics_id = statistics_id;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getStatistics_name() {
        return statistics_name;
    }

    public void setStatistics_name(String statistics_name) {
        this.statistics_name = statistics_name;
    }

    public List<EmployeeUsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<EmployeeUsersBean> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statistics_id);
        dest.writeString(permission);
        dest.writeString(statistics_name);
        dest.writeTypedList(users);
    }
}
