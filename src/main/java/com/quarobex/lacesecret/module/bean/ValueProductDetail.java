/*
 * Extends JsonProduct with item, collection and display fields for one product, and makes it
 * Parcelable so it can travel in an Android Parcel as well as through Serializable. writeToParcel
 * and the Parcel constructor must list the same fields in the same order. Only isCheck, ten of the
 * class's own strings and three inherited fields go through the Parcel, so company, shopProduct,
 * tags and the other JsonProduct fields are not restored from it. Equality and hashing depend on
 * product_id.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:产品详情
 */
public class ValueProductDetail extends JsonProduct implements Serializable, Parcelable {
    /**
     * Selection flag, written to the Parcel as a single byte: 1 for true and 0 for false.
     */
    private boolean isCheck;

    private String collection_id;
    private String itemId;
    private String itemName;
    private String itemType;
    private String itemState;
    private String utime;
    private CompanyEntity company;
    private String product_type_text;

    public String getCollection_cname() {
        return collection_cname;
    }

    public void setCollection_cname(String collection_cname) {
        this.collection_cname = collection_cname;
    }

    private String collection_cname;

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getItemStateText() {
        return itemStateText;
    }

    public void setItemStateText(String itemStateText) {
        this.itemStateText = itemStateText;
    }

    public String getItemTypeText() {
        return itemTypeText;
    }

    public void setItemTypeText(String itemTypeText) {
        this.itemTypeText = itemTypeText;
    }

    private JsonShopProduct shopProduct;
    private String itemTypeText;
    private String itemStateText;
    private List<JsonTag> tags;


    public JsonShopProduct getShopProduct() {
        return shopProduct;
    }

    public void setShopProduct(JsonShopProduct shopProduct) {
        this.shopProduct = shopProduct;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemState() {
        return itemState;
    }

    public void setItemState(String itemState) {
        this.itemState = itemState;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
    }

    public String getProduct_type_text() {
        return product_type_text;
    }

    public void setProduct_type_text(String product_type_text) {
        this.product_type_text = product_type_text;
    }

    public List<JsonTag> getTags() {
        return tags;
    }

    public void setTags(List<JsonTag> tags) {
        this.tags = tags;
    }

    /**
     * The display name comes from product_type_text, not from itemName or product_pname, so it is
     * null whenever that field was never set.
     */
    @Override
    public String getMName() {
        return product_type_text;
    }

    /**
     * Delegates to the inherited getProductImagePreviewUrl, so the image shown follows whatever
     * that method derives.
     */
    @Override
    public String getMImageUrl() {
        return getProductImagePreviewUrl();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public ValueProductDetail() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel writes them, and maps any nonzero
     * first byte to true. A new field must take the same position in both methods, or every later
     * string shifts into the wrong field.
     */
    public ValueProductDetail(Parcel in) {
        isCheck = in.readByte() != 0;
        collection_id = in.readString();
        itemId = in.readString();
        itemName = in.readString();
        itemType = in.readString();
        itemState = in.readString();
        utime = in.readString();
        product_type_text = in.readString();
        itemTypeText = in.readString();
        itemStateText = in.readString();
        collection_cname = in.readString();

        // These three are inherited JsonProduct fields, so they must stay accessible from this
        // subclass for this constructor and writeToParcel to compile.
        productImageListUrl = in.readString();
        product_id = in.readString();
        product_pname = in.readString();
    }

    /**
     * Android looks up a public static CREATOR to rebuild instances from a Parcel. newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<ValueProductDetail> CREATOR = new Creator<ValueProductDetail>() {
        @Override
        public ValueProductDetail createFromParcel(Parcel in) {
            return new ValueProductDetail(in);
        }

        @Override
        public ValueProductDetail[] newArray(int size) {
            return new ValueProductDetail[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero means the parcelled content includes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(collection_id);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(itemType);
        dest.writeString(itemState);
        dest.writeString(utime);
        dest.writeString(product_type_text);
        dest.writeString(itemTypeText);
        dest.writeString(itemStateText);
        dest.writeString(collection_cname);
        dest.writeString(productImageListUrl);
        dest.writeString(product_id);
        dest.writeString(product_pname);
    }

    /**
     * Two details with product_id "42" are equal whatever their other fields hold. A null
     * product_id on this object makes equals return false for any argument. Differing ids fall
     * back to super.equals(obj), whose result then decides.
     */
    @Override
    public boolean equals(Object obj) {
        if (product_id == null || !(obj instanceof ValueProductDetail)) {
            return false;
        }
        ValueProductDetail otherValue = (ValueProductDetail) obj;
        if (product_id.equals(otherValue.product_id)) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes only product_id and gives 0 when it is null, so details with matching ids land in
        // the same HashSet or HashMap bucket, matching the id branch of equals.
        return product_id == null ? 0 : product_id.hashCode();
    }
}
