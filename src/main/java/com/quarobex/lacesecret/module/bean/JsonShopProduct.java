/*
 * Serializable product record mixing shop-level and general fields: ids, name, dimensions with
 * units, two price pairs, a promotion window, order and promotion flags, tags, intro and notes.
 * Each field has a plain getter and setter. Nothing is parsed or validated. Numbers, dates and
 * flags stay as text exactly as set, and every field is null until its setter runs.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, Java derives one from the fields. Adding, removing or
 * renaming any field here changes it, and older serialized copies fail to load.
 */
public class JsonShopProduct implements Serializable {

    private String product_shop_hits;

    /**
     * product_id, company_id, shop_id and user_id are the ids. All are Strings, so compare them
     * with equals, not ==.
     */
    private String product_id;
    private String product_shop_inventory;
    private String product_public_notes;
    private String product_order;
    /**
     * Material, width, height and elasticity are free text. Callers must parse width and height
     * themselves: Double.parseDouble on "12.5" gives 12.5 but throws on null or non-numeric text.
     */
    private String product_shop_material;
    private String product_shop_width;
    /**
     * Each *_unit field has a *_unit_text partner further down. The two are separate fields set
     * independently, so updating one never changes the other.
     */
    private String product_shop_width_unit;
    private String product_shop_height;
    private String product_shop_elasticity;
    private String product_shop_height_unit;
    private String product_shop_inventory_unit;
    /**
     * There are two price pairs: product_shop_price_origin and product_shop_price_on_sale, which
     * have units, and product_price_origin and product_price_on_sale, which do not. No method
     * copies values between them.
     */
    private String product_shop_price_origin;
    private String product_shop_price_origin_unit;
    private String product_shop_price_on_sale_unit;
    private String product_shop_price_on_sale;
    private String company_id;
    private String shop_id;
    private String user_id;
    /**
     * product_on_time and the promotion start and end are stored as given. Nothing here checks
     * that start comes before end.
     */
    private String product_on_time;
    /**
     * product_is_order and product_is_promotion are String flags, not booleans, so callers test
     * their text.
     */
    private String product_is_order;
    private String product_promotion_end;
    private String product_promotion_start;
    private String product_price_origin;
    private String product_price_on_sale;
    private String product_is_promotion;
    private String product_promotion;
    private String product_intro;
    /**
     * product_tag_ids and tags are single Strings. Any list inside them is left to callers to
     * split.
     */
    private String product_tag_ids;
    private String tags;
    /**
     * product_shop_pname is the only name field; there is no general product name beside it.
     */
    private String product_shop_pname;
    private String product_shop_width_unit_text;
    private String product_shop_height_unit_text;
    private String product_shop_inventory_unit_text;
    private String product_shop_price_origin_unit_text;
    private String product_shop_price_on_sale_unit_text;

    public String getProduct_shop_hits() {
        return product_shop_hits;
    }

    public void setProduct_shop_hits(String product_shop_hits) {
        this.product_shop_hits = product_shop_hits;
    }

    /**
     * The *_unit_text accessors are grouped here ahead of the rest, but each touches only its own
     * field.
     */
    public String getProduct_shop_height_unit_text() {
        return product_shop_height_unit_text;
    }

    public void setProduct_shop_height_unit_text(String product_shop_height_unit_text) {
        this.product_shop_height_unit_text = product_shop_height_unit_text;
    }

    public String getProduct_shop_inventory_unit_text() {
        return product_shop_inventory_unit_text;
    }

    public void setProduct_shop_inventory_unit_text(String product_shop_inventory_unit_text) {
        this.product_shop_inventory_unit_text = product_shop_inventory_unit_text;
    }

    public String getProduct_shop_price_on_sale_unit_text() {
        return product_shop_price_on_sale_unit_text;
    }

    public void setProduct_shop_price_on_sale_unit_text(String product_shop_price_on_sale_unit_text) {
        this.product_shop_price_on_sale_unit_text = product_shop_price_on_sale_unit_text;
    }

    public String getProduct_shop_price_origin_unit_text() {
        return product_shop_price_origin_unit_text;
    }

    public void setProduct_shop_price_origin_unit_text(String product_shop_price_origin_unit_text) {
        this.product_shop_price_origin_unit_text = product_shop_price_origin_unit_text;
    }

    public String getProduct_shop_width_unit_text() {
        return product_shop_width_unit_text;
    }

    public void setProduct_shop_width_unit_text(String product_shop_width_unit_text) {
        this.product_shop_width_unit_text = product_shop_width_unit_text;
    }

    /**
     * Returns company_id as set. No link to shop_id or user_id is kept or checked.
     */
    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getProduct_order() {
        return product_order;
    }

    public void setProduct_order(String product_order) {
        this.product_order = product_order;
    }

    public String getProduct_shop_elasticity() {
        return product_shop_elasticity;
    }

    public void setProduct_shop_elasticity(String product_shop_elasticity) {
        this.product_shop_elasticity = product_shop_elasticity;
    }

    /**
     * Height and width come back as raw text. For example, "3" with its unit text stays as two
     * separate values that the caller must join.
     */
    public String getProduct_shop_height() {
        return product_shop_height;
    }

    public void setProduct_shop_height(String product_shop_height) {
        this.product_shop_height = product_shop_height;
    }

    public String getProduct_shop_height_unit() {
        return product_shop_height_unit;
    }

    public void setProduct_shop_height_unit(String product_shop_height_unit) {
        this.product_shop_height_unit = product_shop_height_unit;
    }

    public String getProduct_shop_inventory_unit() {
        return product_shop_inventory_unit;
    }

    public void setProduct_shop_inventory_unit(String product_shop_inventory_unit) {
        this.product_shop_inventory_unit = product_shop_inventory_unit;
    }

    public String getProduct_shop_material() {
        return product_shop_material;
    }

    public void setProduct_shop_material(String product_shop_material) {
        this.product_shop_material = product_shop_material;
    }

    public String getProduct_shop_pname() {
        return product_shop_pname;
    }

    public void setProduct_shop_pname(String product_shop_pname) {
        this.product_shop_pname = product_shop_pname;
    }

    /**
     * Returns the raw sale price text. There is no fallback to product_price_on_sale when this is
     * null.
     */
    public String getProduct_shop_price_on_sale() {
        return product_shop_price_on_sale;
    }

    public void setProduct_shop_price_on_sale(String product_shop_price_on_sale) {
        this.product_shop_price_on_sale = product_shop_price_on_sale;
    }

    public String getProduct_shop_price_on_sale_unit() {
        return product_shop_price_on_sale_unit;
    }

    public void setProduct_shop_price_on_sale_unit(String product_shop_price_on_sale_unit) {
        this.product_shop_price_on_sale_unit = product_shop_price_on_sale_unit;
    }

    public String getProduct_shop_price_origin() {
        return product_shop_price_origin;
    }

    public void setProduct_shop_price_origin(String product_shop_price_origin) {
        this.product_shop_price_origin = product_shop_price_origin;
    }

    public String getProduct_shop_price_origin_unit() {
        return product_shop_price_origin_unit;
    }

    public void setProduct_shop_price_origin_unit(String product_shop_price_origin_unit) {
        this.product_shop_price_origin_unit = product_shop_price_origin_unit;
    }

    public String getProduct_shop_width() {
        return product_shop_width;
    }

    public void setProduct_shop_width(String product_shop_width) {
        this.product_shop_width = product_shop_width;
    }

    public String getProduct_shop_width_unit() {
        return product_shop_width_unit;
    }

    public void setProduct_shop_width_unit(String product_shop_width_unit) {
        this.product_shop_width_unit = product_shop_width_unit;
    }

    public String getProduct_tag_ids() {
        return product_tag_ids;
    }

    /**
     * Stores the tag id text as given, with no split or trim, so " 1,2" keeps its leading space.
     */
    public void setProduct_tag_ids(String product_tag_ids) {
        this.product_tag_ids = product_tag_ids;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the end text untouched. Comparing it with product_promotion_start needs parsing by
     * the caller; a plain text compare orders dates correctly only when both use one zero-padded
     * format.
     */
    public String getProduct_promotion_end() {
        return product_promotion_end;
    }

    public void setProduct_promotion_end(String product_promotion_end) {
        this.product_promotion_end = product_promotion_end;
    }

    public String getProduct_promotion_start() {
        return product_promotion_start;
    }

    public void setProduct_promotion_start(String product_promotion_start) {
        this.product_promotion_start = product_promotion_start;
    }

    public String getProduct_intro() {
        return product_intro;
    }

    /**
     * product_intro is stored whole, with no length limit applied here.
     */
    public void setProduct_intro(String product_intro) {
        this.product_intro = product_intro;
    }

    public String getProduct_on_time() {
        return product_on_time;
    }

    public void setProduct_on_time(String product_on_time) {
        this.product_on_time = product_on_time;
    }

    public String getProduct_price_on_sale() {
        return product_price_on_sale;
    }

    /**
     * Sets only product_price_on_sale; product_shop_price_on_sale keeps its own value.
     */
    public void setProduct_price_on_sale(String product_price_on_sale) {
        this.product_price_on_sale = product_price_on_sale;
    }

    public String getProduct_price_origin() {
        return product_price_origin;
    }

    public void setProduct_price_origin(String product_price_origin) {
        this.product_price_origin = product_price_origin;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_is_order() {
        return product_is_order;
    }

    public void setProduct_is_order(String product_is_order) {
        this.product_is_order = product_is_order;
    }

    /**
     * Returns the flag text as stored. There is no boolean accessor, so callers decide what counts
     * as on.
     */
    public String getProduct_is_promotion() {
        return product_is_promotion;
    }

    public void setProduct_is_promotion(String product_is_promotion) {
        this.product_is_promotion = product_is_promotion;
    }

    public String getProduct_promotion() {
        return product_promotion;
    }

    public void setProduct_promotion(String product_promotion) {
        this.product_promotion = product_promotion;
    }

    /**
     * The inventory value is text. Its unit is held separately in product_shop_inventory_unit and
     * product_shop_inventory_unit_text.
     */
    public String getProduct_shop_inventory() {
        return product_shop_inventory;
    }

    public void setProduct_shop_inventory(String product_shop_inventory) {
        this.product_shop_inventory = product_shop_inventory;
    }

    /**
     * Stored and returned unchanged, including null when never set.
     */
    public String getProduct_public_notes() {
        return product_public_notes;
    }

    public void setProduct_public_notes(String product_public_notes) {
        this.product_public_notes = product_public_notes;
    }
}
