/*
 * Product record that is Java Serializable, Android Parcelable and a HomeItmeHodler.ViewHelp, and
 * also extends ValuePair. For the view contract, getMName returns product_pname and getMImageUrl
 * returns productImagePreviewUrl. writeToParcel writes twelve String fields in a fixed order, and
 * CREATOR hands the Parcel to the protected constructor, which reads them back in that same order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarobex.lacesecret.module.view_holder.HomeItmeHodler;

import java.io.Serializable;

public class JsonProduct extends ValuePair implements Serializable, HomeItmeHodler.ViewHelp, Parcelable {

    public String product_id;
    public String product_pname;

    /**
     * password and isUnLock are not written to the parcel, so a copy rebuilt through CREATOR has
     * password null and isUnLock false.
     */
    public String password;

    public boolean isUnLock;//是否  解锁
    public String is_cabinet;


    private String product_type;
    private String product_price;
    private String ctime;
    private String image_id;
    private String company_id;
    /**
     * imageUrl has no accessor of its own and only travels through the parcel. getImageUrl and
     * setImageUrl work on productImageUrl instead.
     */
    private String imageUrl;
    public String productImageListUrl;
    private String productImageUrl;
    private String productImagePreviewUrl;

    /**
     * The no-argument constructor leaves every field at its default. The Parcel constructor is the
     * other way to build one.
     */
    public JsonProduct() {
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_pname() {
        return product_pname;
    }

    public void setProduct_pname(String product_pname) {
        this.product_pname = product_pname;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Returns productImageUrl, the same value as getProductImageUrl, so setImageUrl and
     * setProductImageUrl overwrite each other.
     */
    public String getImageUrl() {
        return productImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.productImageUrl = imageUrl;
    }

    public String getProductImageListUrl() {
        return productImageListUrl;
    }

    public void setProductImageListUrl(String productImageUrl) {
        this.productImageListUrl = productImageUrl;
    }

    @Override
    public String getMName() {
        return getProduct_pname();
    }

    public String getProductImagePreviewUrl() {
        return productImagePreviewUrl;
    }

    public void setProductImagePreviewUrl(String productImagePreviewUrl) {
        this.productImagePreviewUrl = productImagePreviewUrl;
    }

    /**
     * Views get the preview URL, not productImageUrl or the list URL.
     */
    @Override
    public String getMImageUrl() {
        return getProductImagePreviewUrl();
    }

    /**
     * The read order must mirror writeToParcel line for line. Inserting a field in one method but
     * not the other shifts every later value into the wrong field.
     */
    protected JsonProduct(Parcel in) {
        product_id = in.readString();
        product_pname = in.readString();
        product_type = in.readString();
        product_price = in.readString();
        ctime = in.readString();
        image_id = in.readString();
        company_id = in.readString();
        imageUrl = in.readString();
        productImageUrl = in.readString();
        productImagePreviewUrl = in.readString();
        productImageListUrl = in.readString();
        is_cabinet = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(product_pname);
        dest.writeString(product_type);
        dest.writeString(product_price);
        dest.writeString(ctime);
        dest.writeString(image_id);
        dest.writeString(company_id);
        dest.writeString(imageUrl);
        dest.writeString(productImageUrl);
        dest.writeString(productImagePreviewUrl);
        dest.writeString(productImageListUrl);
        dest.writeString(is_cabinet);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to unmarshal. newArray supplies a typed array when a Parcel holds
     * several products.
     */
    public static final Creator<JsonProduct> CREATOR = new Creator<JsonProduct>() {
        @Override
        public JsonProduct createFromParcel(Parcel in) {
            return new JsonProduct(in);
        }

        @Override
        public JsonProduct[] newArray(int size) {
            return new JsonProduct[size];
        }
    };
}
