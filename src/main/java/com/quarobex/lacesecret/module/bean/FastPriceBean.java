/*
 * Holds a title, a product colour string and a list of PriceBean key/value/unit entries. Only the
 * nested PriceBean is Parcelable, and it writes and reads its four strings in one fixed order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Not Parcelable itself, so passing a whole FastPriceBean through a Parcel means sending the
 * prices list on its own.
 */
public class FastPriceBean {
    public String product_color;//产品色号
    public String title;
    public List<PriceBean> prices;

    public static class PriceBean implements Parcelable {
        public String key;
        public String value;
        public String unit;
        public String unitText;

        /**
         * Reads key, value, unit and unitText in the order writeToParcel writes them.
         */
        protected PriceBean(Parcel in) {
            key = in.readString();
            value = in.readString();
            unit = in.readString();
            unitText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeString(value);
            parcel.writeString(unit);
            parcel.writeString(unitText);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
            @Override
            public PriceBean createFromParcel(Parcel in) {
                return new PriceBean(in);
            }

            @Override
            public PriceBean[] newArray(int size) {
                return new PriceBean[size];
            }
        };
    }

}
