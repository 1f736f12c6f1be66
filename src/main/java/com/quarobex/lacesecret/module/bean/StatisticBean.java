/*
 * Parcelable record of one statistic with its id, name and permission strings, so it can travel
 * between Android components; writeToParcel flattens the three fields and CREATOR rebuilds an
 * instance through the protected Parcel constructor.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticBean implements Parcelable {
    public static final Creator<StatisticBean> CREATOR = new Creator<StatisticBean>() {
        @Override
        public StatisticBean createFromParcel(Parcel in) {
            return new StatisticBean(in);
        }

        @Override
        public StatisticBean[] newArray(int size) {
            return new StatisticBean[size];
        }
    };
    private String statistics_id;
    private String statistics_name;
    private String permission;

    /**
     * Reads id, then name, then permission, the exact order writeToParcel writes them; swapping
     * either side would put values into the wrong fields.
     */
    protected StatisticBean(Parcel in) {
        statistics_id = in.readString();
        statistics_name = in.readString();
        permission = in.readString();
    }

    public String getStatistics_id() {
        return statistics_id;
    }

    public void setStatistics_id(String statistics_id) {
        this.statistics_id = statistics_id;
    }

    public String getStatistics_name() {
        return statistics_name;
    }

    public void setStatistics_name(String statistics_name) {
        this.statistics_name = statistics_name;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statistics_id);
        dest.writeString(statistics_name);
        dest.writeString(permission);
    }
}
