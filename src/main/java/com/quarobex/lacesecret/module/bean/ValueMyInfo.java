/*
 * Holds the signed-in user's profile: identity and contact details, the company and department,
 * login and last-login details, and thumbnail, share, report and sales settings. It also carries
 * an AttendanceBean and the bound third-party accounts in BindStatus. Every scalar field is a
 * String, even ids and flags, so callers compare or parse them as text. Only
 * product_image_share_type and stop_using have setters, so those two are the only values this
 * class lets a screen change locally.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * The signed-in user's own profile and settings. Serializable: handed on to the edit screens.
 */
public class ValueMyInfo implements Serializable {

    /**
     * The attendance id is kept apart from the nested attendance object; nothing here keeps the
     * two consistent.
     */
    private String attendance_id;
    private String avatarUrl;
    private String avatarImagePreviewUrl;
    private String bill_header;
    private String report_header;
    private String company_shortname;
    private String department_id;
    private String department_name;
    private String department_son_name;
    private String login_mode;
    private String login_mode_time;
    private String product_image_share_type;
    private String product_thumbnails_list;
    private String product_thumbnails_perview;
    private String report_password_type;
    /**
     * Kept as text, unlike the int roleId in User.UserAttributes.
     */
    private String role_id;
    private String role_text;
    private String sale_total_type;
    /**
     * One of the two fields with a setter; a screen can update it locally without reloading the
     * whole profile.
     */
    private String stop_using;
    private String user_id;
    private String user_name;
    private String user_realname;
    private String user_avatar;
    private String user_email;
    private String user_phonenum;
    private String user_qq;
    private String user_lastip;
    private String user_lastlogintime;
    /**
     * Because ValueMyInfo is passed on by Java serialization, AttendanceBean must also be
     * Serializable, or passing the profile fails at run time.
     */
    private AttendanceBean attendance;
    /**
     * Null when the answer omits it. ThirdLogin_Info is Serializable, so the nested accounts
     * serialize along with the profile.
     */
    private BindStatus bindStatus;

    public String getAttendance_id() {
        return attendance_id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAvatarImagePreviewUrl() {
        return avatarImagePreviewUrl;
    }

    public String getBill_header() {
        return bill_header;
    }

    public String getReport_header() {
        return report_header;
    }

    public String getCompany_shortname() {
        return company_shortname;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getDepartment_son_name() {
        return department_son_name;
    }

    public String getLogin_mode() {
        return login_mode;
    }

    public String getLogin_mode_time() {
        return login_mode_time;
    }

    public String getProduct_image_share_type() {
        return product_image_share_type;
    }

    /**
     * Changes only this local copy; nothing in this class sends the new value anywhere.
     */
    public void setProduct_image_share_type(String product_image_share_type) {
        this.product_image_share_type = product_image_share_type;
    }

    public String getProduct_thumbnails_list() {
        return product_thumbnails_list;
    }

    public String getProduct_thumbnails_perview() {
        return product_thumbnails_perview;
    }

    public String getReport_password_type() {
        return report_password_type;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_text() {
        return role_text;
    }

    public String getSale_total_type() {
        return sale_total_type;
    }

    public String getStop_using() {
        return stop_using;
    }

    public void setStop_using(String stop_using) {
        this.stop_using = stop_using;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_phonenum() {
        return user_phonenum;
    }

    public String getUser_qq() {
        return user_qq;
    }

    public String getUser_lastip() {
        return user_lastip;
    }

    public String getUser_lastlogintime() {
        return user_lastlogintime;
    }

    public AttendanceBean getAttendance() {
        return attendance;
    }

    public BindStatus getBindStatus() {
        return bindStatus;
    }

    /**
     * The WeChat and QQ accounts bound to the user, null when not bound.
     */
    public static class BindStatus implements Serializable {
        private ThirdLogin_Info wx_userInfo;
        private ThirdLogin_Info qq_userInfo;

        public ThirdLogin_Info getWx_userInfo() {
            return wx_userInfo;
        }

        public ThirdLogin_Info getQq_userInfo() {
            return qq_userInfo;
        }
    }
}
