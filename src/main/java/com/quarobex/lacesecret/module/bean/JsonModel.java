package com.quarobex.lacesecret.module.bean;

import com.quarobex.lacesecret.module.view_holder.HomeItmeHodler;

import java.io.Serializable;

/**
 * One latest image search: its hash, category (typeName), scope (rangeName) and picture. As a home
 * grid item it shows the picture and the category.
 */
public class JsonModel implements Serializable, HomeItmeHodler.ViewHelp {

    private String hash;
    private String typeName;
    private String rangeName;
    private String collectionImagePreviewUrl;

    public String getHash() {
        return hash;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRangeName() {
        return rangeName;
    }

    public String getCollectionImagePreviewUrl() {
        return collectionImagePreviewUrl;
    }

    @Override
    public String getMImageUrl() {
        return getCollectionImagePreviewUrl();
    }

    @Override
    public String getMName() {
        return getTypeName();
    }
}
