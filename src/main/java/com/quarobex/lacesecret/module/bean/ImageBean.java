/*
 * Holds an image URL together with a preview string as a Serializable pair; both are set by the
 * constructor and can be replaced through the setters.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    private String IamgeUrl;
    private String preview;

    public ImageBean(String iamgeUrl, String preview) {
        IamgeUrl = iamgeUrl;
        this.preview = preview;
    }

    public String getIamgeUrl() {
        return IamgeUrl;
    }

    public void setIamgeUrl(String iamgeUrl) {
        IamgeUrl = iamgeUrl;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
