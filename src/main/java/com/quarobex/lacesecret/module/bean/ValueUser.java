/*
 * Holds one user's profile as plain fields: ids, names, contact details, login history, role,
 * avatar URLs, permission flags, a linked company and social binding flags. Apart from the two
 * constructors, each method reads or writes a single field. Any rule about which values belong
 * together is therefore left to the code that fills the object. Flags are primitive booleans and
 * the role id is a primitive int, so they read false or 0 when never set, while strings and
 * objects read null.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Serializable, so the nested bindStatus object and the CompanyEntity in company are written along
 * with the user. Each of them must itself be serializable when non-null.
 */
public class ValueUser extends ValuePair implements Serializable {
    private String user_id;
    private String company_id;
    /**
     * A primitive int, so a user with no role set reads 0 rather than null, and callers cannot
     * tell 0 apart from unset.
     */
    private int role_id;
    private String user_realname;
    private String user_avatar;
    private String user_gender;
    private String user_phonenum;
    private String user_qq;
    private boolean isFriend;
    private String user_email;
    /**
     * The company name is kept in four separate fields: user_company_name, company_name,
     * company_shortname and displayCompanyName. None is derived from another or from the company
     * object in this class.
     */
    private String user_company_name;
    private String user_name;
    private String user_lastip;
    private String user_lastlogintime;
    private String user_logtimes;
    private boolean isCompany;
    private boolean isCustomer;
    private String company_name;//标题
    private String company_shortname;//简称
    private String visible;
    private String role_text;
    /**
     * Filled by the three-argument constructor, which leaves user_name null.
     */
    private String displayUserName;//展示的UserName
    private String displayCompanyName;//展示的ComanpyName
    /**
     * The field and its getter share the name isBlockUser; the setter drops the prefix and is
     * named setBlockUser.
     */
    private boolean isBlockUser;
    private String avatarUrl;
    private String avatarPreviewUrl;


    /**
     * The permission flags are stored as given. Nothing here derives them from role_id, role_text
     * or roleName.
     */
    private boolean allowEdit;

    private boolean allowChangeRule;

    private boolean allowChangePassword;

    private String roleName;

    private CompanyEntity company;

    /**
     * Exposed through getBindStatusBean and setBindStatusBean rather than getBindStatus, so
     * callers must use those names. Null until set.
     */
    private bindStatusBean bindStatus;

    private boolean hasCert;

    public bindStatusBean getBindStatusBean() {
        return bindStatus;
    }

    public void setBindStatusBean(bindStatusBean bindStatusBean) {
        this.bindStatus = bindStatusBean;
    }

    public boolean isHasCert() {
        return hasCert;
    }

    public void setHasCert(boolean hasCert) {
        this.hasCert = hasCert;
    }

    /**
     * Non-static inner class, so each instance holds a reference to the ValueUser it was created
     * from, is serialized with it, and can only be built through an existing ValueUser. Both flags
     * default to false, so an unset binding reads as not bound.
     */
    public class bindStatusBean implements Serializable {
        private boolean wechat;
        private boolean qq;

        public boolean isWechat() {
            return wechat;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }

        public boolean isQq() {
            return qq;
        }

        public void setQq(boolean qq) {
            this.qq = qq;
        }
    }

    public CompanyEntity getCompany() {
        return company;
    }

    public void setCompany(CompanyEntity company) {
        this.company = company;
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

    public boolean isAllowChangePassword() {
        return allowChangePassword;
    }

    public void setAllowChangePassword(boolean allowChangePassword) {
        this.allowChangePassword = allowChangePassword;
    }

    public boolean isAllowChangeRule() {
        return allowChangeRule;
    }

    public void setAllowChangeRule(boolean allowChangeRule) {
        this.allowChangeRule = allowChangeRule;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isBlockUser() {
        return isBlockUser;
    }

    public void setBlockUser(boolean blockUser) {
        isBlockUser = blockUser;
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    /**
     * Like setBlockUser and setFriend, this setter drops the is prefix of the field it writes, so
     * setCustomer writes isCustomer.
     */
    public void setCustomer(boolean customer) {
        isCustomer = customer;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }


    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_shortname() {
        return company_shortname;
    }

    public void setCompany_shortname(String company_shortname) {
        this.company_shortname = company_shortname;
    }

    public String getUser_lastip() {
        return user_lastip;
    }

    public void setUser_lastip(String user_lastip) {
        this.user_lastip = user_lastip;
    }

    public String getUser_lastlogintime() {
        return user_lastlogintime;
    }

    public void setUser_lastlogintime(String user_lastlogintime) {
        this.user_lastlogintime = user_lastlogintime;
    }

    public String getUser_logtimes() {
        return user_logtimes;
    }

    public void setUser_logtimes(String user_logtimes) {
        this.user_logtimes = user_logtimes;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    /**
     * user_avatar is a separate string from avatarUrl and avatarPreviewUrl, and no accessor here
     * builds one from another.
     */
    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_phonenum() {
        return user_phonenum;
    }

    public void setUser_phonenum(String user_phonenum) {
        this.user_phonenum = user_phonenum;
    }

    public String getUser_qq() {
        return user_qq;
    }

    public void setUser_qq(String user_qq) {
        this.user_qq = user_qq;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_company_name() {
        return user_company_name;
    }

    public void setUser_company_name(String user_company_name) {
        this.user_company_name = user_company_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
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

    public String getRole_text() {
        return role_text;
    }

    public void setRole_text(String role_text) {
        this.role_text = role_text;
    }

    public boolean isCompany() {
        return isCompany;
    }

    /**
     * Unlike the other flag setters, this one keeps the Is prefix. setCompany instead stores the
     * CompanyEntity, so the two must not be confused.
     */
    public void setIsCompany(boolean isCompany) {
        this.isCompany = isCompany;
    }

    /**
     * Declared explicitly because declaring the three-argument constructor removes the default
     * no-argument one that Java would otherwise supply.
     */
    public ValueUser() {
    }

    /**
     * Builds a minimal user. userName goes into displayUserName and avatarUrl into
     * avatarPreviewUrl, not into user_name or avatarUrl. For example, new ValueUser("u1", "n1",
     * "p1") gives getUser_id() "u1", getDisplayUserName() "n1" and getAvatarPreviewUrl() "p1".
     * Meanwhile getUser_name() and getAvatarUrl() return null, and getRole_id() returns 0.
     */
    public ValueUser(String userId, String userName, String avatarUrl) {
        this.user_id = userId;
        this.displayUserName = userName;
        this.avatarPreviewUrl = avatarUrl;
    }

}
