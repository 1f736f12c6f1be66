/*
 * Gathers the inputs of one picture search: the picture's address, key and hash, the scope and
 * category as numbers with their display texts, and the chosen customer ids. Serializable, so one
 * search can be passed between screens whole. companyName and productType have getters only, so
 * nothing in this class sets them.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product search: the picture (its local or uploaded url, image key and hash), the scope and
 * category with their shown texts, and the chosen customers.
 */
public class ProductSearchBean implements Serializable {

    private String avatarUrl;
    private String imageKey;
    private String hashValue;
    /**
     * The number and its text in scrop_text are stored separately. Setting one does not update the
     * other, so a caller changing the scope must set both.
     */
    private int scrop;
    private String scrop_text;
    /**
     * Same rule as for scrop: category and category_text must be kept in step by the caller.
     */
    private int category;
    private String category_text;
    private ArrayList<String> customerIds;
    private String companyName;
    private String productType;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public int getScrop() {
        return scrop;
    }

    public void setScrop(int scrop) {
        this.scrop = scrop;
    }

    public String getScrop_text() {
        return scrop_text;
    }

    public void setScrop_text(String scrop_text) {
        this.scrop_text = scrop_text;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategory_text() {
        return category_text;
    }

    public void setCategory_text(String category_text) {
        this.category_text = category_text;
    }

    public ArrayList<String> getCustomerIds() {
        return customerIds;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show through getCustomerIds.
     */
    public void setCustomerIds(ArrayList<String> customerIds) {
        this.customerIds = customerIds;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProductType() {
        return productType;
    }
}
