/*
 * Serializable record of eight String fields for a linkman entry: QQ, real name, email, phone,
 * role name, ctime, id and isDeleted. Each has a getter and setter pair, and toString prints all
 * eight.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class JsonLinkman implements Serializable {
    /**
     * Every field starts as the empty string rather than null, so a fresh object prints and
     * compares without null checks. A setter given null still stores null.
     */
    private String linkman_qq = "";
    private String linkman_realname = "";
    private String linkman_email = "";
    private String linkman_phone = "";
    private String linkman_rolename = "";
    private String ctime = "";
    private String linkman_id = "";
    private String isDeleted = "";

    /**
     * Callers reach linkman_qq through getInkman_qq and setInkman_qq. Tools that derive property
     * names from accessors will see this pair as inkman_qq, not linkman_qq.
     */
    public String getInkman_qq() {
        return linkman_qq;
    }

    public void setInkman_qq(String linkman_qq) {
        this.linkman_qq = linkman_qq;
    }

    public String getLinkman_realname() {
        return linkman_realname;
    }

    public void setLinkman_realname(String linkman_realname) {
        this.linkman_realname = linkman_realname;
    }

    public String getLinkman_email() {
        return linkman_email;
    }

    public void setLinkman_email(String linkman_email) {
        this.linkman_email = linkman_email;
    }

    public String getLinkman_phone() {
        return linkman_phone;
    }

    public void setLinkman_phone(String linkman_phone) {
        this.linkman_phone = linkman_phone;
    }

    public String getLinkman_rolename() {
        return linkman_rolename;
    }

    public void setLinkman_rolename(String linkman_rolename) {
        this.linkman_rolename = linkman_rolename;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getLinkman_id() {
        return linkman_id;
    }

    public void setLinkman_id(String linkman_id) {
        this.linkman_id = linkman_id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public String toString() {
        // The first label reads inkman_qq while the others use the full field names, so a log
        // search for linkman_qq will not match it.
        return "JsonLinkman{" +
                "inkman_qq='" + linkman_qq + '\'' +
                ", linkman_realname='" + linkman_realname + '\'' +
                ", linkman_email='" + linkman_email + '\'' +
                ", linkman_phone='" + linkman_phone + '\'' +
                ", linkman_rolename='" + linkman_rolename + '\'' +
                ", ctime='" + ctime + '\'' +
                ", linkman_id='" + linkman_id + '\'' +
                ", isDeleted='" + isDeleted + '\'' +
                '}';
    }
}
