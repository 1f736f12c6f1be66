/*
 * Holds one supplier product entry with its attributes, image references and contact list, as a
 * serializable bean whose accessors only read and write fields. Most attributes are value and unit
 * string pairs (price, inventory, width, height, free height, weight), kept as text, so the
 * numbers are never parsed or checked here. The preview and list image URLs each have two accessor
 * pairs that share one field, so a write through either name is seen by both. Only user_id,
 * company_id and product_id are ints, and they default to 0 when unset.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.List;

public class JsonVender implements Serializable {
    /**
     * Java serialization of the whole object fails with NotSerializableException unless the list
     * and its elements are serializable; a null list is simply kept as null.
     */
    private List<JsonLinkman> linkman;

    private String pattributeImageUrl;
    private String pattributeImagePreviewUrl;
    private String pattributeImageListUrl;

    /**
     * imageUrl has its own storage, unlike the preview and list URLs, which share their fields
     * with the pattributeImage accessors.
     */
    private String imageUrl;
    private String imageMd5;
    /**
     * imageId and image_id are two separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String imageId;
    private String pattribute_id;
    /**
     * Primitive ints, so an unset id reads as 0 rather than null, and a stored 0 looks the same as
     * a missing one.
     */
    private int user_id;
    private int company_id;
    private int product_id;
    private String image_id;//图片id
    private String pattribute_pname;
    private String pattribute_cname; //公司名字
    /**
     * Price and its unit are separate strings; nothing here checks that both are set together, and
     * combining them for display is left to the caller.
     */
    private String pattribute_price;
    private String pattribute_price_unit;
    private String pattribute_inventory;
    private String pattribute_inventory_unit;
    private String pattribute_width;
    private String pattribute_width_unit;
    private String pattribute_height;
    private String pattribute_height_unit;
    /**
     * Free height and its unit follow the same value plus unit pattern as width and height.
     */
    private String pattribute_freeheight;
    private String pattribute_freeheight_unit;
    private String pattribute_weight;
    private String pattribute_weight_unit;
    private String pattribute_elasticity;
    private String pattribute_mtype;
    private String pattribute_material;
    private String pattribute_notes;
    private String pattribute_address;
    /**
     * Typed as Object, so any value can be stored; serializing the bean only succeeds if the
     * stored value is itself serializable, as a String or a boxed number is.
     */
    private Object pattribute_from;
    private String ctime;


    public String getPattributeImageListUrl() {
        return pattributeImageListUrl;
    }

    public void setPattributeImageListUrl(String pattributeImageListUrl) {
        this.pattributeImageListUrl = pattributeImageListUrl;
    }

    public String getPattributeImagePreviewUrl() {
        return pattributeImagePreviewUrl;
    }

    public void setPattributeImagePreviewUrl(String pattributeImagePreviewUrl) {
        this.pattributeImagePreviewUrl = pattributeImagePreviewUrl;
    }

    public String getPattributeImageUrl() {
        return pattributeImageUrl;
    }

    public void setPattributeImageUrl(String pattributeImageUrl) {
        this.pattributeImageUrl = pattributeImageUrl;
    }

    /**
     * Alias for getPattributeImageListUrl: both return pattributeImageListUrl.
     */
    public String getImagePreviewUrl4List() {
        return pattributeImageListUrl;
    }

    /**
     * Writes pattributeImageListUrl, so a value set here is what getPattributeImageListUrl later
     * returns, and the reverse.
     */
    public void setImagePreviewUrl4List(String imagePreviewUrl4List) {
        this.pattributeImageListUrl = imagePreviewUrl4List;
    }


    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * object.
     */
    public List<JsonLinkman> getLinkman() {
        return linkman;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setLinkman(List<JsonLinkman> linkman) {
        this.linkman = linkman;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns pattributeImagePreviewUrl, the same field as getPattributeImagePreviewUrl, not a
     * value derived from imageUrl.
     */
    public String getImagePreviewUrl() {
        return pattributeImagePreviewUrl;
    }

    /**
     * Overwrites pattributeImagePreviewUrl; between this and setPattributeImagePreviewUrl,
     * whichever call runs last wins.
     */
    public void setImagePreviewUrl(String imagePreviewUrl) {
        this.pattributeImagePreviewUrl = imagePreviewUrl;
    }

    public String getImageMd5() {
        return imageMd5;
    }

    public void setImageMd5(String imageMd5) {
        this.imageMd5 = imageMd5;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getPattribute_id() {
        return pattribute_id;
    }

    public void setPattribute_id(String pattribute_id) {
        this.pattribute_id = pattribute_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getPattribute_pname() {
        return pattribute_pname;
    }

    public void setPattribute_pname(String pattribute_pname) {
        this.pattribute_pname = pattribute_pname;
    }

    public String getPattribute_cname() {
        return pattribute_cname;
    }

    public void setPattribute_cname(String pattribute_cname) {
        this.pattribute_cname = pattribute_cname;
    }

    public String getPattribute_price() {
        return pattribute_price;
    }

    public void setPattribute_price(String pattribute_price) {
        this.pattribute_price = pattribute_price;
    }

    public String getPattribute_price_unit() {
        return pattribute_price_unit;
    }

    public void setPattribute_price_unit(String pattribute_price_unit) {
        this.pattribute_price_unit = pattribute_price_unit;
    }

    public String getPattribute_inventory() {
        return pattribute_inventory;
    }

    public void setPattribute_inventory(String pattribute_inventory) {
        this.pattribute_inventory = pattribute_inventory;
    }

    public String getPattribute_inventory_unit() {
        return pattribute_inventory_unit;
    }

    public void setPattribute_inventory_unit(String pattribute_inventory_unit) {
        this.pattribute_inventory_unit = pattribute_inventory_unit;
    }

    public String getPattribute_width() {
        return pattribute_width;
    }

    public void setPattribute_width(String pattribute_width) {
        this.pattribute_width = pattribute_width;
    }

    public String getPattribute_width_unit() {
        return pattribute_width_unit;
    }

    public void setPattribute_width_unit(String pattribute_width_unit) {
        this.pattribute_width_unit = pattribute_width_unit;
    }

    public String getPattribute_height() {
        return pattribute_height;
    }

    public void setPattribute_height(String pattribute_height) {
        this.pattribute_height = pattribute_height;
    }

    public String getPattribute_height_unit() {
        return pattribute_height_unit;
    }

    public void setPattribute_height_unit(String pattribute_height_unit) {
        this.pattribute_height_unit = pattribute_height_unit;
    }

    public String getPattribute_freeheight() {
        return pattribute_freeheight;
    }

    public void setPattribute_freeheight(String pattribute_freeheight) {
        this.pattribute_freeheight = pattribute_freeheight;
    }

    public String getPattribute_freeheight_unit() {
        return pattribute_freeheight_unit;
    }

    public void setPattribute_freeheight_unit(String pattribute_freeheight_unit) {
        this.pattribute_freeheight_unit = pattribute_freeheight_unit;
    }

    public String getPattribute_weight() {
        return pattribute_weight;
    }

    public void setPattribute_weight(String pattribute_weight) {
        this.pattribute_weight = pattribute_weight;
    }

    public String getPattribute_weight_unit() {
        return pattribute_weight_unit;
    }

    public void setPattribute_weight_unit(String pattribute_weight_unit) {
        this.pattribute_weight_unit = pattribute_weight_unit;
    }

    public String getPattribute_elasticity() {
        return pattribute_elasticity;
    }

    public void setPattribute_elasticity(String pattribute_elasticity) {
        this.pattribute_elasticity = pattribute_elasticity;
    }

    public String getPattribute_mtype() {
        return pattribute_mtype;
    }

    public void setPattribute_mtype(String pattribute_mtype) {
        this.pattribute_mtype = pattribute_mtype;
    }

    public String getPattribute_material() {
        return pattribute_material;
    }

    public void setPattribute_material(String pattribute_material) {
        this.pattribute_material = pattribute_material;
    }

    public String getPattribute_notes() {
        return pattribute_notes;
    }

    public void setPattribute_notes(String pattribute_notes) {
        this.pattribute_notes = pattribute_notes;
    }

    public String getPattribute_address() {
        return pattribute_address;
    }

    public void setPattribute_address(String pattribute_address) {
        this.pattribute_address = pattribute_address;
    }

    /**
     * Returned as Object; callers must check the runtime type before casting, since any value may
     * have been stored.
     */
    public Object getPattribute_from() {
        return pattribute_from;
    }

    public void setPattribute_from(Object pattribute_from) {
        this.pattribute_from = pattribute_from;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
