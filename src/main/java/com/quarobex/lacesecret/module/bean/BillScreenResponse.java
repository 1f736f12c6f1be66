/*
 * Wraps a list of BillOrderItem rows and a list of BillBar entries for parcelling. Each list is
 * written with writeTypedList and rebuilt with its element's CREATOR, rows first, then bars, and a
 * null list stays null.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BillScreenResponse implements Parcelable {
    public ArrayList<BillOrderItem> list;
    public ArrayList<BillBar> bars;

    protected BillScreenResponse(Parcel in) {
        list = in.createTypedArrayList(BillOrderItem.CREATOR);
        bars = in.createTypedArrayList(BillBar.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeTypedList(bars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillScreenResponse> CREATOR = new Creator<BillScreenResponse>() {
        @Override
        public BillScreenResponse createFromParcel(Parcel in) {
            return new BillScreenResponse(in);
        }

        @Override
        public BillScreenResponse[] newArray(int size) {
            return new BillScreenResponse[size];
        }
    };
}
