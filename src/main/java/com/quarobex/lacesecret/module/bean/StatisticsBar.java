/*
 * Parcelable pair of a statistic id and name, lighter than StatisticBean because it carries no
 * permission. CREATOR hands a Parcel to the public Parcel constructor, which reads the fields back
 * in the order writeToParcel wrote them; the no-argument constructor leaves both null for setters
 * to fill.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsBar implements Parcelable {
    public static final Creator<StatisticsBar> CREATOR = new Creator<StatisticsBar>() {
        @Override
        public StatisticsBar createFromParcel(Parcel source) {
            return new StatisticsBar(source);
        }

        @Override
        public StatisticsBar[] newArray(int i) {
            return new StatisticsBar[i];
        }
    };
    private String statistics_id;
    private String statistics_name;

    /**
     * Public, unlike the other beans' Parcel constructors; it expects id first, then name.
     */
    public StatisticsBar(Parcel in) {
        statistics_id = in.readString();
        statistics_name = in.readString();
    }

    public StatisticsBar() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statistics_id);
        dest.writeString(statistics_name);
    }
}
