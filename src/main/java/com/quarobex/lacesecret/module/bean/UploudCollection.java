/*
 * Holds one product collection record with its prices, sizes, units, image data and tags, and can
 * travel through Java serialization or as an Android Parcelable. The Parcel constructor and
 * writeToParcel share one fixed field sequence ending with the tags list, so they must change
 * together. user and company are not part of that sequence, so an instance rebuilt from a Parcel
 * has both null; image is carried inside the parcel via writeSerializable. The image MD5 accessors
 * work on image.md5 rather than on the imageMd5 field, and create an Image on the first set.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class UploudCollection implements Serializable, Parcelable {
    /**
     * Not written to the Parcel, so it is null after createFromParcel; only Java serialization of
     * the whole object carries it.
     */
    public User user;
    /**
     * Written with writeSerializable right after canDelete and read back with a cast to Image.
     */
    public Image image;

    /**
     * First field in the parcel sequence for both the constructor and writeToParcel.
     */
    private String collection_pname;
    /**
     * Not written to the Parcel; it is reachable only through getCompany and setCompany.
     */
    private Company company;

    private String collection_type;
    private String collection_cname;
    private String collection_state;      //状态
    private String collection_price;      //单价
    private String collection_price_unit; //单价单位
    private String collection_gram_weight; //克重
    private String collection_gram_weight_unit;//克重单位
    /**
     * Parceled after collection_weight_unit, not next to the other gram-weight fields declared
     * above.
     */
    private String collection_gram_weight_unit_text; //克重单位

    /**
     * collection_weight and its unit are parceled after collection_height_unit, not in declaration
     * order.
     */
    private String collection_weight;
    private String collection_weight_unit;
    private String collection_inventory;
    private String collection_inventory_unit; //计量单位

    /**
     * Its getter turns a blank value into an empty string; the other size fields are returned as
     * stored.
     */
    private String collection_freeheight;

    private String collection_freeheight_unit;

    private String collection_elasticity;
    private String collection_mtype;

    private String collection_material;


    private String collection_notes;
    private String collection_width;  //宽度
    private String collection_width_unit; //宽度单位
    private String collection_height;
    private String collection_height_unit; //高度单位
    private String company_id;
    private String user_id;
    private String ctime;
    private String utime;
    private String status;
    private String collection_id;
    private String collectionImageUrl;
    private String collectionImagePreviewUrl;


    private String collectionImageListUrl;

    /**
     * Parceled last with writeTypedList and rebuilt with TransactionDataSimple.TagsBean.CREATOR.
     */
    private ArrayList<TransactionDataSimple.TagsBean> tags;


    /**
     * Only the Parcel constructor assigns this field and only writeToParcel sends it; getImageMd5
     * and setImageMd5 use image.md5 instead.
     */
    private String imageMd5;
    /**
     * Kept as a string; this class never compares it with 0 or 1.
     */
    private String canDelete;   //是否可以删 0可以删，1不可以删

    //供应商单产品信息部分
    private String product_cloth_price;      //进货价
    /**
     * This unit and the _text field below are parceled right after product_cloth_price, before the
     * product_product_price group.
     */
    private String product_cloth_price_unit; //进货单位--金额单位
    private String product_cloth_price_unit_text; //进货单位--金额单位

    private String product_product_price;      //报价
    private String product_product_price_unit; //报价单位
    private String product_product_price_unit_text; //报价单位--金额单位

    /**
     * product_pname and product_pnameId are parceled right after image and before the supplier
     * price block.
     */
    private String product_pname;

    private String product_pnameId;

    /**
     * Reads in writeToParcel's exact order. Strings come first, then image via readSerializable,
     * then the product names and price blocks, and tags last. user and company are not read.
     */
    public UploudCollection(Parcel in) {
        collection_pname = in.readString();
        collection_type = in.readString();
        collection_cname = in.readString();
        collection_state = in.readString();
        collection_price = in.readString();
        collection_price_unit = in.readString();
        collection_inventory = in.readString();
        collection_inventory_unit = in.readString();
        collection_freeheight = in.readString();
        collection_freeheight_unit = in.readString();
        collection_elasticity = in.readString();
        collection_mtype = in.readString();
        collection_material = in.readString();
        collection_notes = in.readString();
        collection_width = in.readString();
        collection_width_unit = in.readString();
        collection_gram_weight = in.readString();
        collection_gram_weight_unit = in.readString();
        collection_height = in.readString();
        collection_height_unit = in.readString();
        collection_weight = in.readString();
        collection_weight_unit = in.readString();
        collection_gram_weight_unit_text = in.readString();
        company_id = in.readString();
        user_id = in.readString();
        ctime = in.readString();
        utime = in.readString();
        status = in.readString();
        collection_id = in.readString();
        collectionImageUrl = in.readString();
        collectionImagePreviewUrl = in.readString();
        collectionImageListUrl = in.readString();
        imageMd5 = in.readString();
        canDelete = in.readString();
        // The cast expects the writer to have stored an Image, or null, at this position via
        // writeSerializable.
        image = (Image) in.readSerializable();
        product_pname = in.readString();
        product_pnameId = in.readString();

        //供应商单产品信息部分
        product_cloth_price = in.readString();
        product_cloth_price_unit = in.readString();
        product_cloth_price_unit_text = in.readString();

        product_product_price = in.readString();
        product_product_price_unit = in.readString();
        product_product_price_unit_text = in.readString();

        // The last read, matching writeTypedList(tags) at the end of writeToParcel; a null list
        // written there comes back as null.
        tags = in.createTypedArrayList(TransactionDataSimple.TagsBean.CREATOR);
    }

    /**
     * Leaves every field null, including image, user, company and tags.
     */
    public UploudCollection() {

    }

    /**
     * Because company is not parceled, a value set here is lost after a Parcel round trip but kept
     * by Java serialization.
     */
    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public String getCollection_gram_weight() {
        return collection_gram_weight;
    }

    public void setCollection_gram_weight(String collection_gram_weight) {
        this.collection_gram_weight = collection_gram_weight;
    }

    public String getProduct_pnameId() {
        return product_pnameId;
    }

    public void setProduct_pnameId(String product_pnameId) {
        this.product_pnameId = product_pnameId;
    }

    public String getCollection_gram_weight_unit() {
        return collection_gram_weight_unit;
    }

    public void setCollection_gram_weight_unit(String collection_gram_weight_unit) {
        this.collection_gram_weight_unit = collection_gram_weight_unit;
    }

    public String getCollection_height_unit() {
        return collection_height_unit;
    }

    public void setCollection_height_unit(String collection_height_unit) {
        this.collection_height_unit = collection_height_unit;
    }

    public String getCollection_freeheight_unit() {
        return collection_freeheight_unit;
    }

    public void setCollection_freeheight_unit(String collection_freeheight_unit) {
        this.collection_freeheight_unit = collection_freeheight_unit;
    }

    public String getProduct_product_price() {
        return product_product_price;
    }

    public void setProduct_product_price(String product_product_price) {
        this.product_product_price = product_product_price;
    }

    public String getProduct_product_price_unit() {
        return product_product_price_unit;
    }

    public void setProduct_product_price_unit(String product_product_price_unit) {
        this.product_product_price_unit = product_product_price_unit;
    }

    public String getProduct_product_price_unit_text() {
        return product_product_price_unit_text;
    }

    public void setProduct_product_price_unit_text(String product_product_price_unit_text) {
        this.product_product_price_unit_text = product_product_price_unit_text;
    }

    public String getCollection_weight() {
        return collection_weight;
    }

    public void setCollection_weight(String collection_weight) {
        this.collection_weight = collection_weight;
    }

    public String getProduct_pname() {
        return product_pname;
    }

    public void setProduct_pname(String product_pname) {
        this.product_pname = product_pname;
    }


    public String getProduct_cloth_price() {
        return product_cloth_price;
    }

    public void setProduct_cloth_price(String product_cloth_price) {
        this.product_cloth_price = product_cloth_price;
    }


    public String getProduct_cloth_price_unit() {
        return product_cloth_price_unit;
    }

    public void setProduct_cloth_price_unit(String product_cloth_price_unit) {
        this.product_cloth_price_unit = product_cloth_price_unit;
    }

    public String getProduct_cloth_price_unit_text() {
        return product_cloth_price_unit_text;
    }

    public void setProduct_cloth_price_unit_text(String product_cloth_price_unit_text) {
        this.product_cloth_price_unit_text = product_cloth_price_unit_text;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this object.
     */
    public ArrayList<TransactionDataSimple.TagsBean> getTags() {
        return tags;
    }

    /**
     * Stores the caller's list reference; later changes to that list show up here and in the next
     * writeToParcel.
     */
    public void setTags(ArrayList<TransactionDataSimple.TagsBean> tags) {
        this.tags = tags;
    }

    public String getCollection_weight_unit() {
        return collection_weight_unit;
    }

    public void setCollection_weight_unit(String collection_weight_unit) {
        this.collection_weight_unit = collection_weight_unit;
    }

    public String getCollection_gram_weight_unit_text() {
        return collection_gram_weight_unit_text;
    }

    public void setCollection_gram_weight_unit_text(String collection_gram_weight_unit_text) {
        this.collection_gram_weight_unit_text = collection_gram_weight_unit_text;
    }

    /**
     * Returns image.md5, or an empty string when no Image is attached; the imageMd5 field is not
     * consulted.
     */
    public String getImageMd5() {
        if (image == null) {
            return "";
        }
        return image.md5;
    }

    /**
     * Creates an Image on first use so the value has somewhere to live, then stores it in
     * image.md5; the imageMd5 field is left unchanged.
     */
    public void setImageMd5(String imageMd5) {
        if (image == null) {
            image = new Image();
        }
        image.md5 = imageMd5;
    }

    public String getCollection_state() {
        return collection_state;
    }

    public void setCollection_state(String collection_state) {
        this.collection_state = collection_state;
    }

    public String getCollection_price() {
        return collection_price;
    }

    public void setCollection_price(String collection_price) {
        this.collection_price = collection_price;
    }

    public String getCollection_price_unit() {
        return collection_price_unit;
    }

    public void setCollection_price_unit(String collection_price_unit) {
        this.collection_price_unit = collection_price_unit;
    }

    public String getCollection_inventory_unit() {
        return collection_inventory_unit;
    }

    public void setCollection_inventory_unit(String collection_inventory_unit) {
        this.collection_inventory_unit = collection_inventory_unit;
    }

    public String getCollection_width_unit() {
        return collection_width_unit;
    }

    public void setCollection_width_unit(String collection_width_unit) {
        this.collection_width_unit = collection_width_unit;
    }

    public String getCollectionImageListUrl() {
        return collectionImageListUrl;
    }

    public void setCollectionImageListUrl(String collectionImageListUrl) {
        this.collectionImageListUrl = collectionImageListUrl;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public String getCollection_pname() {
        return collection_pname;
    }

    public void setCollection_pname(String collection_pname) {
        this.collection_pname = collection_pname;
    }

    public String getCollection_type() {
        return collection_type;
    }

    public void setCollection_type(String collection_type) {
        this.collection_type = collection_type;
    }

    public String getCollection_cname() {
        return collection_cname;
    }

    public void setCollection_cname(String collection_cname) {
        this.collection_cname = collection_cname;
    }

    public String getCollection_inventory() {
        return collection_inventory;
    }

    public void setCollection_inventory(String collection_inventory) {
        this.collection_inventory = collection_inventory;
    }

    /**
     * Substitutes an empty string whenever StringUtils.isBlank is true, so callers get "" rather
     * than a blank value.
     */
    public String getCollection_freeheight() {
        return StringUtils.isBlank(collection_freeheight) ? "" : collection_freeheight;
    }

    public void setCollection_freeheight(String collection_freeheight) {
        this.collection_freeheight = collection_freeheight;
    }

    public String getCollection_elasticity() {
        return collection_elasticity;
    }

    public void setCollection_elasticity(String collection_elasticity) {
        this.collection_elasticity = collection_elasticity;
    }

    public String getCollection_mtype() {
        return collection_mtype;
    }

    public void setCollection_mtype(String collection_mtype) {
        this.collection_mtype = collection_mtype;
    }

    public String getCollection_material() {
        return collection_material;
    }

    public void setCollection_material(String collection_material) {
        this.collection_material = collection_material;
    }

    public String getCollection_notes() {
        return collection_notes;
    }

    public void setCollection_notes(String collection_notes) {
        this.collection_notes = collection_notes;
    }

    public String getCollection_width() {
        return collection_width;
    }

    public void setCollection_width(String collection_width) {
        this.collection_width = collection_width;
    }

    public String getCollection_height() {
        return collection_height;
    }

    public void setCollection_height(String collection_height) {
        this.collection_height = collection_height;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public String getCollectionImageUrl() {
        return collectionImageUrl;
    }

    public void setCollectionImageUrl(String collectionImageUrl) {
        this.collectionImageUrl = collectionImageUrl;
    }

    public String getCollectionImagePreviewUrl() {
        return collectionImagePreviewUrl;
    }

    public void setCollectionImagePreviewUrl(String collectionImagePreviewUrl) {
        this.collectionImagePreviewUrl = collectionImagePreviewUrl;
    }

    /**
     * Serializable holder for the MD5 string; inside a Parcel it travels through
     * writeSerializable.
     */
    public static class Image implements Serializable {
        public String md5;
    }

    /**
     * Serializable holder for a real name; it is never written to the Parcel.
     */
    public static class User implements Serializable {
        public String user_realname;
    }

    /**
     * Declared as a non-static inner class, so creating one requires an enclosing UploudCollection
     * instance.
     */
    public class Company implements Serializable {
        public String company_id;
        public String company_name;
        public String company_shortname;
        public String company_type; //1.供应商、2.代言人
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(collection_pname);
        parcel.writeString(collection_type);
        parcel.writeString(collection_cname);
        parcel.writeString(collection_state);
        parcel.writeString(collection_price);
        parcel.writeString(collection_price_unit);
        parcel.writeString(collection_inventory);
        parcel.writeString(collection_inventory_unit);
        parcel.writeString(collection_freeheight);
        parcel.writeString(collection_freeheight_unit);
        parcel.writeString(collection_elasticity);
        parcel.writeString(collection_mtype);
        parcel.writeString(collection_material);

        parcel.writeString(collection_notes);
        parcel.writeString(collection_width);
        parcel.writeString(collection_width_unit);
        parcel.writeString(collection_gram_weight);
        parcel.writeString(collection_gram_weight_unit);
        parcel.writeString(collection_height);
        parcel.writeString(collection_height_unit);

        parcel.writeString(collection_weight);
        parcel.writeString(collection_weight_unit);
        parcel.writeString(collection_gram_weight_unit_text);
        parcel.writeString(company_id);
        parcel.writeString(user_id);
        parcel.writeString(ctime);
        parcel.writeString(utime);
        parcel.writeString(status);
        parcel.writeString(collection_id);
        parcel.writeString(collectionImageUrl);
        parcel.writeString(collectionImagePreviewUrl);
        parcel.writeString(collectionImageListUrl);
        parcel.writeString(imageMd5);
        parcel.writeString(canDelete);
        // Image goes through Java serialization inside the parcel; a null image is written as null
        // and read back as null.
        parcel.writeSerializable(image);
        parcel.writeString(product_pname);
        parcel.writeString(product_pnameId);

        //供应商单产品信息部分
        parcel.writeString(product_cloth_price);
        parcel.writeString(product_cloth_price_unit);
        parcel.writeString(product_cloth_price_unit_text);

        parcel.writeString(product_product_price);
        parcel.writeString(product_product_price_unit);
        parcel.writeString(product_product_price_unit_text);

        // Must stay the final write, since the Parcel constructor reads tags last.
        parcel.writeTypedList(tags);
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UploudCollection> CREATOR = new Creator<UploudCollection>() {
        @Override
        public UploudCollection createFromParcel(Parcel in) {
            return new UploudCollection(in);
        }

        @Override
        public UploudCollection[] newArray(int size) {
            return new UploudCollection[size];
        }
    };
}
