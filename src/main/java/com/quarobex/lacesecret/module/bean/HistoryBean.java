/*
 * Holds one account name with a chosen flag and lets it travel between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must handle the two fields in the same
 * order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryBean implements Parcelable {
    private String accountName;
    private boolean isChoose;

    public HistoryBean(Parcel in) {
        accountName = in.readString();
        // The flag comes back from the single byte written by writeToParcel: 1 becomes true, 0
        // becomes false, and any other nonzero byte also reads as true.
        isChoose = in.readByte() != 0;
    }

    public HistoryBean() {
    }

    public static final Creator<HistoryBean> CREATOR = new Creator<HistoryBean>() {
        @Override
        public HistoryBean createFromParcel(Parcel in) {
            return new HistoryBean(in);
        }

        @Override
        public HistoryBean[] newArray(int size) {
            return new HistoryBean[size];
        }
    };

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeByte((byte) (isChoose ? 1 : 0));
    }

}
