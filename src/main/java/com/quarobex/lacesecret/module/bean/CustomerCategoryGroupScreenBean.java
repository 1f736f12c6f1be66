/*
 * Represents a grouped entry in the customer screening list. It inherits key, name, type, extra
 * text, group id and checked flag, and adds a customers list of single entries plus a link to the
 * CustomerCategoryGroupBean it was built from. setIsChecked cascades to its children.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 客户筛选
 */
public class CustomerCategoryGroupScreenBean extends CustomerCategoryGroupScreenPersonalBean implements MultiItemEntity, Parcelable, Serializable {
    public List<CustomerCategoryGroupScreenPersonalBean> customers;

    /**
     * Not written to the Parcel, so an instance restored through CREATOR returns null from
     * getGroup.
     */
    private CustomerCategoryGroupBean group;

    public static final Creator<CustomerCategoryGroupScreenBean> CREATOR = new Creator<CustomerCategoryGroupScreenBean>() {
        @Override
        public CustomerCategoryGroupScreenBean createFromParcel(Parcel in) {
            return new CustomerCategoryGroupScreenBean(in);
        }

        @Override
        public CustomerCategoryGroupScreenBean[] newArray(int size) {
            return new CustomerCategoryGroupScreenBean[size];
        }
    };

    @Override
    public int getItemType() {
        // Returns 1 here and 2 for the plain single entry, which lets a multi-type adapter tell
        // the two kinds apart.
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * The superclass constructor consumes the six inherited fields first, so writeToParcel must
     * write those six in the same order before the list.
     */
    protected CustomerCategoryGroupScreenBean(Parcel in) {
        super(in);
        customers = in.createTypedArrayList(CustomerCategoryGroupScreenPersonalBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(object_key);
        dest.writeString(object_name);
        dest.writeString(object_type);
        dest.writeString(other);
        dest.writeString(group_id);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeTypedList(customers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CustomerCategoryGroupBean getGroup() {
        return group;
    }

    public void setGroup(CustomerCategoryGroupBean group) {
        this.group = group;
    }

    /**
     * 设置是否选中
     */
    @Override
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;

        // 选的客户也选中
        if (!ListUtils.isEmpty(customers)) {
            for (CustomerCategoryGroupScreenPersonalBean customer : customers) {
                // Writes the child's field directly, because the child's setIsChecked calls its
                // parent's. With this object as that parent, the calls would recurse without end.
                customer.isChecked = isChecked;
            }
        }
    }

    /**
     * Leaves group_id unset and isChecked false.
     */
    public CustomerCategoryGroupScreenBean(CustomerCategoryGroupBean group) {
        object_key = group.getObjectKey();
        object_name = group.group_title;
        object_type = "3";
        this.group = group;
    }
}
