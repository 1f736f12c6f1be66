/*
 * Serializable tag record that extends Spinner_Item, overriding getItem_name to return tag_title
 * and getCode to return user_id. It carries id, company, category, title, description, use count,
 * status, ctime, utime, user_id and three image URLs as Strings. It also has an isCheck flag with
 * two setters.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class JsonTag extends Spinner_Item implements Serializable {

    private String tag_id;
    private String company_id;
    private String tag_category;
    private String tag_title;
    private String tag_desc;
    /**
     * used_count is a String, so it must be parsed before arithmetic; "10" plus 1 by string
     * concatenation gives "101".
     */
    private String used_count;
    private String status;
    private String ctime;
    private String utime;

    /**
     * The user_id field is declared just below these accessors. That order is legal in Java and
     * has no effect at runtime.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;
    private String tagImageUrl;
    private String tagImagePreviewUrl;
    private String tagImageListUrl;

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }

    public String getTagImagePreviewUrl() {
        return tagImagePreviewUrl;
    }

    public void setTagImagePreviewUrl(String tagImagePreviewUrl) {
        this.tagImagePreviewUrl = tagImagePreviewUrl;
    }

    public String getTagImageListUrl() {
        return tagImageListUrl;
    }

    public void setTagImageListUrl(String tagImageListUrl) {
        this.tagImageListUrl = tagImageListUrl;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setTag_category(String tag_category) {
        this.tag_category = tag_category;
    }

    public void setTag_title(String tag_title) {
        this.tag_title = tag_title;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public void setUsed_count(String used_count) {
        this.used_count = used_count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getTag_category() {
        return tag_category;
    }

    public String getTag_title() {
        return tag_title;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public String getUsed_count() {
        return used_count;
    }

    public String getStatus() {
        return status;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUtime() {
        return utime;
    }

    @Override
    public String getItem_name() {
        return tag_title;
    }

    /**
     * The code reported to Spinner_Item is user_id, not tag_id, so two tags from one user share
     * the same code.
     */
    @Override
    public String getCode() {
        return user_id;
    }


    /**
     * isCheck starts false. Because it is not transient, it is written with the object when
     * serialized.
     */
    private boolean isCheck;

    /**
     * setCheck and setIsCheck both write isCheck. Either may be used, and the last call wins.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
