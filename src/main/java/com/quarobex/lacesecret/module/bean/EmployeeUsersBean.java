/*
 * Holds one employee record as a flat set of public string fields plus three boolean flags, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor form a pair that must write and read the same 29 values in the same order. CREATOR
 * is the entry point the Parcel machinery uses to rebuild instances. Identity rests on user_id
 * alone through equals and hashCode, so hash-based collections treat two beans with the same id as
 * one entry. Every field can be reached through a getter and setter, and can also be written
 * directly because it is public.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 员工信息
 */
public class EmployeeUsersBean implements Parcelable {
    /**
     * user_id :
     * user_realname :
     * user_email :
     * user_qq :
     * visible : 0
     * company_id :
     * user_company_name :
     * user_phonenum :
     * ctime :
     * role_id :
     * department_id :
     * department_name : aaaa/部门B/子部门
     * status : 1
     * avatarUrl :
     * avatarPreviewUrl :
     * displayUserName :
     * roleName : 该员工没有任何角色,无权限
     * role_text : 该员工没有任何角色,无权限
     * avatarImageListUrl :
     * avatarImagePreviewUrl :
     * avatarImageUrl :
     * user_avatar :
     * tag_id : 0
     * accountTime : 0
     * proportion : 0
     * isHide : false
     * isNoSearch : false
     * allow :
     */

    public String user_id;
    /**
     * Every descriptive field is a String, including those whose sample values above look numeric,
     * such as visible, status, tag_id and proportion. Any arithmetic or numeric comparison on them
     * has to parse the text first.
     */
    public String user_realname;
    public String user_email;
    public String user_qq;
    public String visible;
    public String company_id;
    public String user_company_name;
    public String user_phonenum;
    public String ctime;
    public String role_id;
    public String department_id;
    public String department_name;
    public String status;
    public String avatarUrl;
    public String avatarPreviewUrl;
    public String displayUserName;
    public String roleName;
    public String role_text;
    public String avatarImageListUrl;
    public String avatarImagePreviewUrl;
    public String avatarImageUrl;
    public String user_avatar;
    public String tag_id;
    public String accountTime;
    public String proportion;
    public boolean isHide;
    public boolean isNoSearch;
    public String allow;

    //用来标记
    public boolean checked;

    //根据userId判定是否相等
    @Override
    public boolean equals(Object obj) {
        // Only user_id is compared, so beans that differ in name, department or checked state
        // still count as equal. For example, two instances with user_id "42" match even if only
        // one of them is checked. The instanceof test yields false for null or for any other type
        // before the cast runs.
        return obj instanceof EmployeeUsersBean && this.user_id.equals(((EmployeeUsersBean) obj).user_id);
    }

    //与equals一致，根据userId计算
    @Override
    public int hashCode() {
        // Hashes the same single key that equals compares, so equal beans always share a hash. A
        // bean whose user_id is null hashes to 0.
        return user_id == null ? 0 : user_id.hashCode();
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor replays exactly. Parcel stores no
     * field names, so inserting, removing or reordering a write here without the same change there
     * shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.user_realname);
        dest.writeString(this.user_email);
        dest.writeString(this.user_qq);
        dest.writeString(this.visible);
        dest.writeString(this.company_id);
        dest.writeString(this.user_company_name);
        dest.writeString(this.user_phonenum);
        dest.writeString(this.ctime);
        dest.writeString(this.role_id);
        dest.writeString(this.department_id);
        dest.writeString(this.department_name);
        dest.writeString(this.status);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.avatarPreviewUrl);
        dest.writeString(this.displayUserName);
        dest.writeString(this.roleName);
        dest.writeString(this.role_text);
        // The checked flag travels through the parcel even though the all-args constructor does
        // not take it, sitting between role_text and avatarImageListUrl. It is sent as byte 1 for
        // true or 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatarImageListUrl);
        dest.writeString(this.avatarImagePreviewUrl);
        dest.writeString(this.avatarImageUrl);
        dest.writeString(this.user_avatar);
        dest.writeString(this.tag_id);
        dest.writeString(this.accountTime);
        dest.writeString(this.proportion);
        // Both flags use the same 1/0 byte encoding, written as isHide then isNoSearch, which is
        // the order the reader expects.
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNoSearch ? (byte) 1 : (byte) 0);
        // allow is the last value in the stream, so any new field added after it must also be read
        // after allow in the Parcel constructor.
        dest.writeString(this.allow);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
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

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getDisplayUserName() {
        return displayUserName;
    }

    public void setDisplayUserName(String displayUserName) {
        this.displayUserName = displayUserName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRole_text() {
        return role_text;
    }

    public void setRole_text(String role_text) {
        this.role_text = role_text;
    }

    public String getAvatarImageListUrl() {
        return avatarImageListUrl;
    }

    public void setAvatarImageListUrl(String avatarImageListUrl) {
        this.avatarImageListUrl = avatarImageListUrl;
    }

    public String getAvatarImagePreviewUrl() {
        return avatarImagePreviewUrl;
    }

    public void setAvatarImagePreviewUrl(String avatarImagePreviewUrl) {
        this.avatarImagePreviewUrl = avatarImagePreviewUrl;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getAccountTime() {
        return accountTime;
    }

    public void setAccountTime(String accountTime) {
        this.accountTime = accountTime;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    /**
     * The getter is named getIsHide rather than isHide, so JavaBeans-style property naming sees a
     * property called isHide. getIsNoSearch follows the same pattern.
     */
    public boolean getIsHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean getIsNoSearch() {
        return isNoSearch;
    }

    public void setIsNoSearch(boolean isNoSearch) {
        this.isNoSearch = isNoSearch;
    }

    public String getAllow() {
        return allow;
    }

    public void setAllow(String allow) {
        this.allow = allow;
    }


    /**
     * Leaves every String null and every flag false, for callers that fill fields afterwards
     * through setters or direct assignment.
     */
    public EmployeeUsersBean() {
    }

    /**
     * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them. Position in
     * the stream is the only link between a value and its field.
     */
    protected EmployeeUsersBean(Parcel in) {
        this.user_id = in.readString();
        this.user_realname = in.readString();
        this.user_email = in.readString();
        this.user_qq = in.readString();
        this.visible = in.readString();
        this.company_id = in.readString();
        this.user_company_name = in.readString();
        this.user_phonenum = in.readString();
        this.ctime = in.readString();
        this.role_id = in.readString();
        this.department_id = in.readString();
        this.department_name = in.readString();
        this.status = in.readString();
        this.avatarUrl = in.readString();
        this.avatarPreviewUrl = in.readString();
        this.displayUserName = in.readString();
        this.roleName = in.readString();
        this.role_text = in.readString();
        // Any nonzero byte reads back as true, matching the 1 written for a true flag.
        this.checked = in.readByte() != 0;
        this.avatarImageListUrl = in.readString();
        this.avatarImagePreviewUrl = in.readString();
        this.avatarImageUrl = in.readString();
        this.user_avatar = in.readString();
        this.tag_id = in.readString();
        this.accountTime = in.readString();
        this.proportion = in.readString();
        this.isHide = in.readByte() != 0;
        this.isNoSearch = in.readByte() != 0;
        this.allow = in.readString();
    }

    /**
     * Sets every field except checked, which stays false. A bean built here and then parceled
     * carries checked as false unless a caller sets it in between.
     */
    public EmployeeUsersBean(String user_id, String user_realname, String user_email, String user_qq, String visible, String company_id, String user_company_name, String user_phonenum, String ctime, String role_id, String department_id, String department_name, String status, String avatarUrl, String avatarPreviewUrl, String displayUserName, String roleName, String role_text, String avatarImageListUrl, String avatarImagePreviewUrl, String avatarImageUrl, String user_avatar, String tag_id, String accountTime, String proportion, boolean isHide, boolean isNoSearch, String allow) {
        this.user_id = user_id;
        this.user_realname = user_realname;
        this.user_email = user_email;
        this.user_qq = user_qq;
        this.visible = visible;
        this.company_id = company_id;
        this.user_company_name = user_company_name;
        this.user_phonenum = user_phonenum;
        this.ctime = ctime;
        this.role_id = role_id;
        this.department_id = department_id;
        this.department_name = department_name;
        this.status = status;
        this.avatarUrl = avatarUrl;
        this.avatarPreviewUrl = avatarPreviewUrl;
        this.displayUserName = displayUserName;
        this.roleName = roleName;
        this.role_text = role_text;
        this.avatarImageListUrl = avatarImageListUrl;
        this.avatarImagePreviewUrl = avatarImagePreviewUrl;
        this.avatarImageUrl = avatarImageUrl;
        this.user_avatar = user_avatar;
        this.tag_id = tag_id;
        this.accountTime = accountTime;
        this.proportion = proportion;
        this.isHide = isHide;
        this.isNoSearch = isNoSearch;
        this.allow = allow;
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so renaming it or
     * making it non-static breaks reconstruction of this type.
     */
    public static final Creator<EmployeeUsersBean> CREATOR = new Creator<EmployeeUsersBean>() {
        @Override
        public EmployeeUsersBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the read order is defined in one
            // place only.
            return new EmployeeUsersBean(source);
        }

        @Override
        public EmployeeUsersBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill when it
            // unparcels a typed array.
            return new EmployeeUsersBean[size];
        }
    };
}
