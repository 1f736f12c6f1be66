/*
 * Carries three strings, a preview id, a preview jump value and a landscape flag, and is both
 * Serializable and Parcelable, so it can travel either way. The parcel order is preview_id,
 * jump_bill_preview, then landscape, identical on read and write.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BillOrderResponse implements Serializable, Parcelable {
    public String preview_id;
    public String jump_bill_preview;
    public String landscape;// 是否是横屏打印(no-不是,yes-是)

    protected BillOrderResponse(Parcel in) {
        preview_id = in.readString();
        jump_bill_preview = in.readString();
        landscape = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preview_id);
        dest.writeString(jump_bill_preview);
        dest.writeString(landscape);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillOrderResponse> CREATOR = new Creator<BillOrderResponse>() {
        @Override
        public BillOrderResponse createFromParcel(Parcel in) {
            return new BillOrderResponse(in);
        }

        @Override
        public BillOrderResponse[] newArray(int size) {
            return new BillOrderResponse[size];
        }
    };
}
