/*
 * Wraps one public string, object, and carries it through a Parcel. writeToParcel writes it, and
 * the protected constructor, reached through CREATOR, reads it back.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AffairCustomerAddResult implements Parcelable {
    public String object;

    protected AffairCustomerAddResult(Parcel in) {
        // A null value round-trips as null, since writeString and readString both accept it.
        object = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(object);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AffairCustomerAddResult> CREATOR = new Creator<AffairCustomerAddResult>() {
        @Override
        public AffairCustomerAddResult createFromParcel(Parcel in) {
            return new AffairCustomerAddResult(in);
        }

        @Override
        public AffairCustomerAddResult[] newArray(int size) {
            return new AffairCustomerAddResult[size];
        }
    };
}
