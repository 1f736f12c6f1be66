/*
 * Holds six inventory fields, all strings, with getters and setters, and writes them to a Parcel
 * and reads them back in one fixed order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddInventoryListJosn  implements Parcelable {

    /**
     * The read order matches writeToParcel field for field. If ctime and utime were swapped on one
     * side only, each would come back holding the other's value.
     */
    protected AddInventoryListJosn(Parcel in) {
        warehouse_product_id = in.readString();
        inventory_quantity_unit = in.readString();
        ctime = in.readString();
        utime = in.readString();
        status = in.readString();
        inventory_id = in.readString();
    }

    /**
     * flags is not used. Each field is written as a string, and a null field is written as null
     * and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(warehouse_product_id);
        dest.writeString(inventory_quantity_unit);
        dest.writeString(ctime);
        dest.writeString(utime);
        dest.writeString(status);
        dest.writeString(inventory_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this creator; newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<AddInventoryListJosn> CREATOR = new Creator<AddInventoryListJosn>() {
        @Override
        public AddInventoryListJosn createFromParcel(Parcel in) {
            return new AddInventoryListJosn(in);
        }

        @Override
        public AddInventoryListJosn[] newArray(int size) {
            return new AddInventoryListJosn[size];
        }
    };

    public String getWarehouse_product_id() {
        return warehouse_product_id;
    }

    public void setWarehouse_product_id(String warehouse_product_id) {
        this.warehouse_product_id = warehouse_product_id;
    }

    /**
     * The quantity is kept as a string and must be parsed before any arithmetic.
     */
    public String getInventory_quantity_unit() {
        return inventory_quantity_unit;
    }

    public void setInventory_quantity_unit(String inventory_quantity_unit) {
        this.inventory_quantity_unit = inventory_quantity_unit;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    /**
     * status is a string here, so a check against the sample value 0 has to compare text, not
     * numbers.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInventory_id() {
        return inventory_id;
    }

    public void setInventory_id(String inventory_id) {
        this.inventory_id = inventory_id;
    }

    /**
     * warehouse_product_id : 10
     * inventory_quantity_unit : 0
     * ctime : 1522384889
     * utime :
     * status : 0
     * inventory_id : 10
     */

    String warehouse_product_id;
    String inventory_quantity_unit;
    String ctime;
    String utime;
    String status;
    String inventory_id;

}
