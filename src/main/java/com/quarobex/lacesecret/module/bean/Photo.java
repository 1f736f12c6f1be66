/*
 * Holds one browsable picture: the address shown now, an optional full-size address, and caption
 * texts that are set after construction.
 */
package com.quarobex.lacesecret.module.bean;

import android.text.TextUtils;

/**
 * A picture of the photo browser: the shown url, the original (raw) url, and the name and company
 * shown with it.
 */
public class Photo {

    private String url;
    private String rawUrl;
    private String photoName;
    private String company_name;

    /**
     * Leaves rawUrl null, so hasRawUrl returns false until setRawUrl gives it a non-empty value.
     */
    public Photo(String url) {
        this.url = url;
    }

    public Photo(String url, String rawUrl) {
        this.url = url;
        this.rawUrl = rawUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an empty string counts as having no raw
     * address.
     */
    public boolean hasRawUrl() {
        return !TextUtils.isEmpty(rawUrl);
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
