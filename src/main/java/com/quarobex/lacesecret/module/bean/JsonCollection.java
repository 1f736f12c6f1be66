/*
 * Holds one collection of a company's model library: names, item, update time, three image URLs
 * and the owning company. Only check can be changed; it marks the collection as selected on
 * screen.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * One collection (material model) of a company's model library. check is the local selection.
 */
public class JsonCollection implements Serializable {

    private String collection_id;
    private String collection_pname;
    private String collection_cname;
    private String itemId;
    private String itemName;
    private String utime;
    private String collectionImageUrl;
    private String collectionImagePreviewUrl;
    private String collectionImageListUrl;
    /**
     * This is a non-transient field of a Serializable class, so a non-null company must itself be
     * Serializable; otherwise writing this object fails with NotSerializableException.
     */
    private CompanyEntity company;
    /**
     * Local only; false until setCheck is called.
     */
    private boolean check;

    public String getCollection_id() {
        return collection_id;
    }

    public String getCollection_pname() {
        return collection_pname;
    }

    public String getCollection_cname() {
        return collection_cname;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getUtime() {
        return utime;
    }

    public String getCollectionImageUrl() {
        return collectionImageUrl;
    }

    public String getCollectionImagePreviewUrl() {
        return collectionImagePreviewUrl;
    }

    public String getCollectionImageListUrl() {
        return collectionImageListUrl;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
