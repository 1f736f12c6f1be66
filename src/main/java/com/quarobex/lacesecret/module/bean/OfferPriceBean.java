/*
 * Carries one offer-price record, mostly as string fields plus a list of EmployeeUsersBean users.
 * It implements Parcelable so it can be put into an Intent or Bundle. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back strictly in the
 * sequence it was written.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfferPriceBean implements Parcelable{

    /**
     * offer_price_id : 14
     * offer_price_des : dsfsdf
     * offer_price_number : 35
     * ctime : 1555666631
     * utime : 1555666631
     * user_id : 11
     * permission : 1
     * see_user_ids : []
     * user_realname : 10
     * users : []
     */

    public String offer_price_id;
    public String offer_price_des;
    public String offer_price_number;
    public String ctime;
    public String utime;
    public String user_id;
    public String permission;
    public String see_user_ids;
    public String user_realname;
    public List<EmployeeUsersBean> users;

    /**
     * Reads fields in exactly the order writeToParcel writes them; users is rebuilt through
     * EmployeeUsersBean.CREATOR.
     */
    protected OfferPriceBean(Parcel in) {
        offer_price_id = in.readString();
        offer_price_des = in.readString();
        offer_price_number = in.readString();
        ctime = in.readString();
        utime = in.readString();
        user_id = in.readString();
        permission = in.readString();
        see_user_ids = in.readString();
        user_realname = in.readString();
        users = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(offer_price_id);
        dest.writeString(offer_price_des);
        dest.writeString(offer_price_number);
        dest.writeString(ctime);
        dest.writeString(utime);
        dest.writeString(user_id);
        dest.writeString(permission);
        dest.writeString(see_user_ids);
        dest.writeString(user_realname);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OfferPriceBean> CREATOR = new Creator<OfferPriceBean>() {
        @Override
        public OfferPriceBean createFromParcel(Parcel in) {
            return new OfferPriceBean(in);
        }

        @Override
        public OfferPriceBean[] newArray(int size) {
            return new OfferPriceBean[size];
        }
    };
}
