package com.quarobex.lacesecret.module.bean;

/**
 * An uploaded image: its id, search key and preview address.
 */
public class ValueOfferImage {

    private String id;
    private String key;
    private String imagePreview;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getImagePreview() {
        return imagePreview;
    }
}
