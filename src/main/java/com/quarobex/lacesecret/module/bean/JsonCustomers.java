/*
 * Holds one customer: contact details, company, avatar images, group and tags. Apart from the
 * name, the phone and the two local flags, every field is read-only here, so those four are all a
 * screen can change.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A customer of the user's address book or customer list. isCheck and isImport are local states
 * of the import and choose screens; isRZ tells a registered (verified) customer.
 */
public class JsonCustomers implements Serializable {

    private String id;
    private String name;
    private String fullName;
    private String phone;
    private String qq;
    private String email;
    private String notes;
    private String companyName;
    private String companyAddress;
    private String customerUserId;
    private String customerCompanyId;
    private String avatarImage;
    private String avatarImagePreview;
    private String groupId;
    /**
     * group and tags are non-transient. When set, they and their contents must be Serializable for
     * this object to be written out; otherwise serialization throws NotSerializableException.
     */
    private ValueGroup<JsonCustomers> group;
    private ArrayList<JsonTag> tags;
    /**
     * Has no setter, so it keeps whatever value the object was built with; false by default.
     */
    private boolean isRZ;
    /**
     * Changed through setIsCheck, not setCheck; false by default.
     */
    private boolean isCheck;
    /**
     * False by default; changed only through setIsImport.
     */
    private boolean isImport;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getNotes() {
        return notes;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getCustomerCompanyId() {
        return customerCompanyId;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public String getAvatarImagePreview() {
        return avatarImagePreview;
    }

    public String getGroupId() {
        return groupId;
    }

    public ValueGroup<JsonCustomers> getGroup() {
        return group;
    }

    public ArrayList<JsonTag> getTags() {
        return tags;
    }

    public boolean isRZ() {
        return isRZ;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isImport() {
        return isImport;
    }

    public void setIsImport(boolean isImport) {
        this.isImport = isImport;
    }
}
