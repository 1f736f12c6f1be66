/*
 * Pairs a bill id with its title and parcels the two strings in a fixed order, id first, then
 * title.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BillBar implements Parcelable {
    /**
     * Starts as an empty string, but both constructors overwrite it, so it can still end up null
     * when null is passed in or read from a parcel.
     */
    public String bill_id="";
    public String bill_title;

    protected BillBar(Parcel in) {
        bill_id = in.readString();
        bill_title = in.readString();
    }

    public BillBar(String bill_id, String bill_title) {
        this.bill_id = bill_id;
        this.bill_title = bill_title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bill_id);
        dest.writeString(bill_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillBar> CREATOR = new Creator<BillBar>() {
        @Override
        public BillBar createFromParcel(Parcel in) {
            return new BillBar(in);
        }

        @Override
        public BillBar[] newArray(int size) {
            return new BillBar[size];
        }
    };
}
