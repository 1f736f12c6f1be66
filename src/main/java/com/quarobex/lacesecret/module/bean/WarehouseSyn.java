/*
 * Holds an affair's id, name and value together with a list of column entries, and can be written
 * to and rebuilt from an Android Parcel.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WarehouseSyn implements Parcelable {
    /**
     * 4513
     * 1	计算构成公斤（新）
     */
    public String affair_id;
    public String affair_name;
    public String affair_value;
    public ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns;

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then the typed column list.
     * Changing one side without the other misaligns every later read.
     */
    protected WarehouseSyn(Parcel in) {
        affair_id = in.readString();
        affair_name = in.readString();
        affair_value = in.readString();
        columns = in.createTypedArrayList(TransactionSheetForm.GroupsBean.ColumnsBean.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Creator<WarehouseSyn> CREATOR = new Creator<WarehouseSyn>() {
        @Override
        public WarehouseSyn createFromParcel(Parcel in) {
            return new WarehouseSyn(in);
        }

        @Override
        public WarehouseSyn[] newArray(int size) {
            return new WarehouseSyn[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(affair_id);
        dest.writeString(affair_name);
        dest.writeString(affair_value);
        dest.writeTypedList(columns);
    }
}
