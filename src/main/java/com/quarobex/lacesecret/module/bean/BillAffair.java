/*
 * Models one transaction entry with its text body, tags, signatures and linked plain and invoiced
 * bills, and moves it between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR is what the platform calls to
 * rebuild an instance. Adding a field means inserting it at the same position on both sides, or
 * every later value is read into the wrong field.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillAffair implements Parcelable {
    public String data_id;
    public String affair_id;
    public String utime;
    public String affair_name;
    public String user_name;
    public String affair_time;
    public String is_invoiced;//是否开过票(0-未开,1-已开)

    public List<String> body;
    public List<TagModel> tags;

    public List<TransactionDataSimple.Sign> sign;
    public List<BillListResponse.InvoicedBill> invoicedBills;
    public List<BillListResponse.Bill> bills;

    /**
     * Selection state for the UI; it is parcelled too, written as byte 1 or 0 and read back as
     * true for any non-zero byte.
     */
    public boolean isChecked;


    /**
     * Each typed list is rebuilt with its element type's CREATOR; a list written as null by
     * writeTypedList comes back as null rather than empty.
     */
    protected BillAffair(Parcel in) {
        data_id = in.readString();
        affair_id = in.readString();
        utime = in.readString();
        affair_name = in.readString();
        user_name = in.readString();
        affair_time = in.readString();
        is_invoiced = in.readString();
        body = in.createStringArrayList();
        tags = in.createTypedArrayList(TagModel.CREATOR);
        sign = in.createTypedArrayList(TransactionDataSimple.Sign.CREATOR);
        invoicedBills = in.createTypedArrayList(BillListResponse.InvoicedBill.CREATOR);
        bills = in.createTypedArrayList(BillListResponse.Bill.CREATOR);
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data_id);
        dest.writeString(affair_id);
        dest.writeString(utime);
        dest.writeString(affair_name);
        dest.writeString(user_name);
        dest.writeString(affair_time);
        dest.writeString(is_invoiced);
        dest.writeStringList(body);
        dest.writeTypedList(tags);
        dest.writeTypedList(sign);
        dest.writeTypedList(invoicedBills);
        dest.writeTypedList(bills);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillAffair> CREATOR = new Creator<BillAffair>() {
        @Override
        public BillAffair createFromParcel(Parcel in) {
            return new BillAffair(in);
        }

        @Override
        public BillAffair[] newArray(int size) {
            return new BillAffair[size];
        }
    };
}
