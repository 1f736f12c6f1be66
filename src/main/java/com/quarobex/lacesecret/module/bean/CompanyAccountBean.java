/*
 * Holds one company account record, its bank details, owner and update time, plus a local isChoose
 * selection flag, all behind getters and setters. It is Parcelable so a record can be handed
 * between Android components. writeToParcel and the public Parcel constructor must keep the same
 * field order, since Parcel data carries no field names.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAccountBean implements Parcelable {

    private String account_id;
    private String user_id;
    private String account_name;
    private String account_bank_name;
    private String account_bank_number;
    private String account_cumulative;
    private String utime;
    private String user_realname;
    /**
     * Selection state carried with the record; it defaults to false and is parceled as a single
     * byte.
     */
    private boolean isChoose;

    /**
     * Reads fields in declaration order, matching writeToParcel; being public, it also lets
     * callers build an instance straight from a Parcel positioned at this record.
     */
    public CompanyAccountBean(Parcel in) {
        this.account_id = in.readString();
        this.user_id = in.readString();
        this.account_name = in.readString();
        this.account_bank_name = in.readString();
        this.account_bank_number = in.readString();
        this.account_cumulative = in.readString();
        this.utime = in.readString();
        this.user_realname = in.readString();
        // Any nonzero byte means true, pairing with the 1/0 byte written in writeToParcel.
        this.isChoose = in.readByte() != 0;
    }

    /**
     * Leaves every string null and isChoose false.
     */
    public CompanyAccountBean() {

    }

    public static final Creator<CompanyAccountBean> CREATOR = new Creator<CompanyAccountBean>() {
        @Override
        public CompanyAccountBean createFromParcel(Parcel in) {
            return new CompanyAccountBean(in);
        }

        @Override
        public CompanyAccountBean[] newArray(int size) {
            return new CompanyAccountBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account_id);
        dest.writeString(this.user_id);
        dest.writeString(this.account_name);
        dest.writeString(this.account_bank_name);
        dest.writeString(this.account_bank_number);
        dest.writeString(this.account_cumulative);
        dest.writeString(this.utime);
        dest.writeString(this.user_realname);
        // Booleans go out as byte 1 or 0 because the constructor decodes them with readByte() !=
        // 0.
        dest.writeByte((byte) (this.isChoose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_bank_name() {
        return account_bank_name;
    }

    public void setAccount_bank_name(String account_bank_name) {
        this.account_bank_name = account_bank_name;
    }

    public String getAccount_bank_number() {
        return account_bank_number;
    }

    public void setAccount_bank_number(String account_bank_number) {
        this.account_bank_number = account_bank_number;
    }

    public String getAccount_cumulative() {
        return account_cumulative;
    }

    public void setAccount_cumulative(String account_cumulative) {
        this.account_cumulative = account_cumulative;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    /**
     * Named isChoose/setChoose in JavaBean style, so JavaBeans introspection reports a property
     * called choose.
     */
    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
