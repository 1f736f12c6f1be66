package com.quarobex.lacesecret.module.bean;

/**
 * Answer of a picture share: what the share carries, whether a share record was added
 * (add_share "1") and that record.
 */
public class ShareBean {

    private String url;
    private String title;
    private String desc;
    private String imgUrl;
    private String add_share;
    public ShareListBean list;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAdd_share() {
        return add_share;
    }
}
