/*
 * Holds one user's reminder and document settings as ten strings with accessors, and moves them
 * through Parcel. The Parcel constructor reads the same ten strings in the order writeToParcel
 * writes them, user_id first and customer_tag_reminder last, so both must change together when a
 * field is added or moved. No value is parsed or checked here, so callers decide what each string
 * means.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReminderBean implements Parcelable {

    /**
     * user_id is carried as text like the settings below and is never checked here.
     */
    private String user_id;

    /**
     * Each setting is a string, so a caller testing whether a reminder is on compares text rather
     * than a number or a boolean.
     */
    private String sale_price_reminder;

    private String purchase_price_reminder;

    private String documentary_add_reminder;

    private String documentary_add_son_reminder;

    private String documentary_join_reminder;

    private String documentary_new_affair_join_reminder;

    private String product_image_shear;

    private String documentary_copy_order;

    private String customer_tag_reminder;

    /**
     * The accessors are plain reads and writes with no null handling, so a getter returns null for
     * any field that was never set.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSale_price_reminder() {
        return sale_price_reminder;
    }

    public void setSale_price_reminder(String sale_price_reminder) {
        this.sale_price_reminder = sale_price_reminder;
    }

    public String getPurchase_price_reminder() {
        return purchase_price_reminder;
    }

    public void setPurchase_price_reminder(String purchase_price_reminder) {
        this.purchase_price_reminder = purchase_price_reminder;
    }

    public String getDocumentary_add_reminder() {
        return documentary_add_reminder;
    }

    public void setDocumentary_add_reminder(String documentary_add_reminder) {
        this.documentary_add_reminder = documentary_add_reminder;
    }

    public String getDocumentary_add_son_reminder() {
        return documentary_add_son_reminder;
    }

    public void setDocumentary_add_son_reminder(String documentary_add_son_reminder) {
        this.documentary_add_son_reminder = documentary_add_son_reminder;
    }

    public String getDocumentary_join_reminder() {
        return documentary_join_reminder;
    }

    public void setDocumentary_join_reminder(String documentary_join_reminder) {
        this.documentary_join_reminder = documentary_join_reminder;
    }

    public String getDocumentary_new_affair_join_reminder() {
        return documentary_new_affair_join_reminder;
    }

    public void setDocumentary_new_affair_join_reminder(String documentary_new_affair_join_reminder) {
        this.documentary_new_affair_join_reminder = documentary_new_affair_join_reminder;
    }

    public String getProduct_image_shear() {
        return product_image_shear;
    }

    public void setProduct_image_shear(String product_image_shear) {
        this.product_image_shear = product_image_shear;
    }

    public String getDocumentary_copy_order() {
        return documentary_copy_order;
    }

    public void setDocumentary_copy_order(String documentary_copy_order) {
        this.documentary_copy_order = documentary_copy_order;
    }

    public String getCustomer_tag_reminder() {
        return customer_tag_reminder;
    }

    public void setCustomer_tag_reminder(String customer_tag_reminder) {
        this.customer_tag_reminder = customer_tag_reminder;
    }

    /**
     * The no-argument constructor leaves every field null; it lets code build an empty instance
     * and then fill it with setters.
     */
    public ReminderBean() {
    }

    /**
     * Ten readString calls in write order; reading one extra or one fewer would push every later
     * value into the wrong field.
     */
    protected ReminderBean(Parcel in) {
        user_id = in.readString();
        sale_price_reminder = in.readString();
        purchase_price_reminder = in.readString();
        documentary_add_reminder = in.readString();
        documentary_add_son_reminder = in.readString();
        documentary_join_reminder = in.readString();
        documentary_new_affair_join_reminder = in.readString();
        product_image_shear = in.readString();
        documentary_copy_order = in.readString();
        customer_tag_reminder = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this type from a Parcel; it only
     * calls the Parcel constructor.
     */
    public static final Creator<ReminderBean> CREATOR = new Creator<ReminderBean>() {
        @Override
        public ReminderBean createFromParcel(Parcel in) {
            return new ReminderBean(in);
        }

        @Override
        public ReminderBean[] newArray(int size) {
            return new ReminderBean[size];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the order of these writes is the contract that the Parcel constructor
     * relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(sale_price_reminder);
        dest.writeString(purchase_price_reminder);
        dest.writeString(documentary_add_reminder);
        dest.writeString(documentary_add_son_reminder);
        dest.writeString(documentary_join_reminder);
        dest.writeString(documentary_new_affair_join_reminder);
        dest.writeString(product_image_shear);
        dest.writeString(documentary_copy_order);
        dest.writeString(customer_tag_reminder);
    }
}
