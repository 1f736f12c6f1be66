/*
 * Holds one user's profile as serializable fields with getters and setters and no logic of its
 * own. Every value is kept as a String, identifiers and the ctime timestamp included, so any
 * numeric parsing or date handling is left to callers. A field nobody set stays null. Alongside
 * the raw fields there are separate slots for avatar URLs, a role name and display names. Nothing
 * here fills those from the raw fields, so the code that builds the object must set them itself.
 * Implementing Serializable lets the whole object be passed through Java serialization, for
 * example as an Intent extra.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class JsonUserInfo implements Serializable {
    private String user_id;  // 用户ID
    private String user_name;  // 用户名
    private String user_realname;  // 用户实名
    private String user_avatar;  // 用户头像
    private String user_email;  // 用户email
    private String user_qq;  // 用户的QQ
    private String visible;  // 个人信息展示选项
    private String company_id;  // 公司id
    private String user_company_name;  // 公司名
    private String user_phonenum;  // 用户电话
    private String ctime;  // 用户的ctime
    private String role_id;  //用户所属权限

    /**
     * Set independently of user_avatar; no accessor here derives one from the other, so the code
     * that fills the object has to keep them consistent.
     */
    private String avatarUrl;
    private String avatarPreviewUrl;
    /**
     * Stands beside role_id with no lookup in this class; the name has to be resolved and stored
     * by whoever builds the object.
     */
    private String roleName;

    /**
     * getDisplayUserName returns only what was last set here, with no fallback, so it is null
     * until assigned even when user_name is present.
     */
    private String displayUserName;    //显示用的名字
    private String displayCompanyName;    //显示用的公司名字

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_qq() {
        return user_qq;
    }

    public void setUser_qq(String user_qq) {
        this.user_qq = user_qq;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getUser_company_name() {
        return user_company_name;
    }

    public void setUser_company_name(String user_company_name) {
        this.user_company_name = user_company_name;
    }

    public String getUser_phonenum() {
        return user_phonenum;
    }

    public void setUser_phonenum(String user_phonenum) {
        this.user_phonenum = user_phonenum;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarPreviewUrl() {
        return avatarPreviewUrl;
    }

    public void setAvatarPreviewUrl(String avatarPreviewUrl) {
        this.avatarPreviewUrl = avatarPreviewUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public void setDisplayUserName(String displayUserName) {
        this.displayUserName = displayUserName;
    }

    public String getDisplayCompanyName() {
        return displayCompanyName;
    }

    public void setDisplayCompanyName(String displayCompanyName) {
        this.displayCompanyName = displayCompanyName;
    }
}
