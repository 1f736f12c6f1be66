/*
 * Carries one cost float rate and its products between screens as a Parcelable. The Parcel
 * constructor reads back the five strings and then the product list, in the order writeToParcel
 * writes them. Changing one side without the other mixes up the fields.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A cost float rate (percent) and the products it applies to. Parcelable: the edit screen hands
 * the updated bean back to the list.
 */
public class CostFloatBean implements Parcelable {
    public String offer_cost_float_id;
    public String offer_cost_float_number;
    public String product_pnames;
    public String user_realname;
    public String utime;
    public List<ValueProductDetail> products;

    public CostFloatBean() {
    }

    protected CostFloatBean(Parcel in) {
        offer_cost_float_id = in.readString();
        offer_cost_float_number = in.readString();
        product_pnames = in.readString();
        user_realname = in.readString();
        utime = in.readString();
        // A null products list is written as a missing list and read back as null, not as an empty
        // list.
        products = in.createTypedArrayList(ValueProductDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offer_cost_float_id);
        dest.writeString(offer_cost_float_number);
        dest.writeString(product_pnames);
        dest.writeString(user_realname);
        dest.writeString(utime);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    public static final Creator<CostFloatBean> CREATOR = new Creator<CostFloatBean>() {
        @Override
        public CostFloatBean createFromParcel(Parcel in) {
            return new CostFloatBean(in);
        }

        @Override
        public CostFloatBean[] newArray(int size) {
            return new CostFloatBean[size];
        }
    };
}
