/*
 * Android Parcelable record of seven public String fields: inventory_id, status and five fields
 * named in Chinese. writeToParcel writes them in a fixed order. CREATOR rebuilds an object by
 * passing the Parcel to the protected constructor, which reads them back in that same order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InventoryBackBean implements Parcelable {

    public String inventory_id;
    public String status;
    public String 单位;
    public String 价格单位;
    public String 库存数量;
    public String 核算价格;
    public String 货物总成本;

    /**
     * The reads must match writeToParcel field for field. Swapping two lines here would load, say,
     * status into inventory_id with no error raised. Adding a field means adding it at the same
     * position in both methods.
     */
    protected InventoryBackBean(Parcel in) {
        inventory_id = in.readString();
        status = in.readString();
        单位 = in.readString();
        价格单位 = in.readString();
        库存数量 = in.readString();
        核算价格 = in.readString();
        货物总成本 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inventory_id);
        dest.writeString(status);
        dest.writeString(单位);
        dest.writeString(价格单位);
        dest.writeString(库存数量);
        dest.writeString(核算价格);
        dest.writeString(货物总成本);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InventoryBackBean> CREATOR = new Creator<InventoryBackBean>() {
        @Override
        public InventoryBackBean createFromParcel(Parcel in) {
            return new InventoryBackBean(in);
        }

        @Override
        public InventoryBackBean[] newArray(int size) {
            return new InventoryBackBean[size];
        }
    };
}
