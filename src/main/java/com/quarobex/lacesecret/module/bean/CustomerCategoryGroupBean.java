/*
 * Holds one customer group, which is a child row under a category in an expandable multi-type list
 * and the parent of the CustomerCategoryGroupScreenBean entries in customers. It carries its
 * category's id and title, travels through Parcel with matching read and write order, and builds
 * its display titles and key. setIsChecked pushes a checked state down through every customer
 * entry, and each of those pushes it on to its own customers.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户分组
 */
public class CustomerCategoryGroupBean extends AbstractExpandableItem<CustomerCategoryGroupScreenBean> implements MultiItemEntity, Parcelable, Serializable {
    // 客户分组id
    public String group_id;
    // 客户分组名称
    public String group_title;
    public String other;
    // 是否选中
    public boolean isChecked;
    // 权限："1" 为可编辑，其他显示锁
    public String permission;
    public String customer_category_id;
    public String customer_category_title;
    public String category_group_title;
    public ArrayList<CustomerCategoryGroupScreenBean> customers;
    public List<EmployeeUsersBean> users;

    public static final Creator<CustomerCategoryGroupBean> CREATOR = new Creator<CustomerCategoryGroupBean>() {
        @Override
        public CustomerCategoryGroupBean createFromParcel(Parcel in) {
            return new CustomerCategoryGroupBean(in);
        }

        @Override
        public CustomerCategoryGroupBean[] newArray(int size) {
            return new CustomerCategoryGroupBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Returns 3, which separates group rows from category rows (4) in the same list.
        return CustomerCategoryBean.TYPE_GROUP;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Sets only the permission and owning category. group_id and group_title must be assigned
     * before getObjectKey or the title methods give useful text.
     */
    public CustomerCategoryGroupBean(String permission, String customer_category_id, String customer_category_title) {
        this.permission = permission;
        this.customer_category_id = customer_category_id;
        this.customer_category_title = customer_category_title;
    }

    /**
     * Must match writeToParcel exactly: seven strings and the checked byte in sequence, then
     * customers, then users.
     */
    protected CustomerCategoryGroupBean(Parcel in) {
        group_id = in.readString();
        group_title = in.readString();
        other = in.readString();
        isChecked = in.readByte() != 0;
        permission = in.readString();
        customer_category_id = in.readString();
        customer_category_title = in.readString();
        category_group_title = in.readString();
        customers = in.createTypedArrayList(CustomerCategoryGroupScreenBean.CREATOR);
        users = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(group_id);
        dest.writeString(group_title);
        dest.writeString(other);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(permission);
        dest.writeString(customer_category_id);
        dest.writeString(customer_category_title);
        dest.writeString(category_group_title);
        dest.writeTypedList(customers);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取管理列表标题：名称 (客户数)，无编辑权限时带锁
     */
    public String getManageListTitle() {
        String title = group_title;

        // 非 "1" 时显示锁
        if ("1".equals(permission)) {
            title += " (";
        } else {
            // Same format as the category title but counts customers: group "A" with 3 customers
            // gives "A (3)", or "A (锁/3)" without permission "1".
            title += " (锁/";
        }
        title += !ListUtils.isEmpty(customers) ? customers.size() : 0;
        title += ")";
        return title;
    }

    /**
     * 获取客户分组标题
     */
    public String getListTitle() {
        String title = group_title;
        if (!StringUtils.isEmpty(other)) {
            title += " " + other;
        }
        return title;
    }

    /**
     * 获取对象的显示的标题
     */
    public String getObjectTitle() {
        // Group "A" gives "A(组)", the same suffix that
        // CustomerCategoryGroupScreenPersonalBean.getObjectTitle adds for object type "3".
        return group_title + "(组)";
    }

    /**
     * 获取客户分组的key
     */
    public String getObjectKey() {
        // Builds the key from the group type "3", "@" and the id, e.g. group_id "15" gives "3@15".
        // CustomerCategoryGroupScreenBean copies this key into object_key.
        return "3" + "@" + group_id;
    }

    /**
     * 设置是否选中
     */
    public void setIsChecked(boolean isChecked) {
        // Each customer's own setIsChecked then sets its nested personal entries, so one call
        // checks or unchecks the whole subtree.
        this.isChecked = isChecked;
        // 选的客户也选中
        if (!ListUtils.isEmpty(customers)) {
            for (CustomerCategoryGroupScreenBean customer : customers) {
                customer.setIsChecked(isChecked);
            }
        }
    }

}
