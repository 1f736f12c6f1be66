/*
 * Represents one company, person or group in the screening list, identified by object_key and
 * shown through its name, a type suffix and optional extra text. CustomerCategoryGroupScreenBean
 * extends it and reuses its Parcel layout. An entry may point to such a parent, and checking the
 * entry then goes through that parent.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quavivio.library.utils.StringUtils;

import java.io.Serializable;

/**
 * 客户筛选（单个）
 */
public class CustomerCategoryGroupScreenPersonalBean extends AbstractExpandableItem<CustomerCategoryGroupScreenPersonalBean> implements MultiItemEntity, Parcelable, Serializable {
    // 对象key
    public String object_key;
    // 客户名称或者组名称
    public String object_name;
    // 对象类型：1：公司，2：个人，3：组
    public String object_type;
    public String other;
    // 所属分组ID
    public String group_id;
    // 是否选中
    public boolean isChecked;

    public static final Creator<CustomerCategoryGroupScreenPersonalBean> CREATOR = new Creator<CustomerCategoryGroupScreenPersonalBean>() {
        @Override
        public CustomerCategoryGroupScreenPersonalBean createFromParcel(Parcel in) {
            return new CustomerCategoryGroupScreenPersonalBean(in);
        }

        @Override
        public CustomerCategoryGroupScreenPersonalBean[] newArray(int size) {
            return new CustomerCategoryGroupScreenPersonalBean[size];
        }
    };

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public CustomerCategoryGroupScreenPersonalBean() {
    }

    /**
     * The subclass calls this first and then reads its list, so the same order binds
     * CustomerCategoryGroupScreenBean.writeToParcel.
     */
    protected CustomerCategoryGroupScreenPersonalBean(Parcel in) {
        object_key = in.readString();
        object_name = in.readString();
        object_type = in.readString();
        other = in.readString();
        group_id = in.readString();
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(object_key);
        dest.writeString(object_name);
        dest.writeString(object_type);
        dest.writeString(other);
        dest.writeString(group_id);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取列表项标题
     */
    public String getListTitle() {
        String title = object_name;
        // Name "Acme" with other "x" gives "Acme x"; with no extra text, only the name is
        // returned.
        if (!StringUtils.isEmpty(other)) {
            title += " " + other;
        }
        return title;
    }

    /**
     * 获取对象的显示的标题
     */
    public String getObjectTitle() {

        String type = "";
        // A null or empty type adds no suffix. "1" adds "(公司)", "2" adds "(个人)", and any other
        // value adds "(组)", so "Acme" with type "1" gives "Acme(公司)".
        if (!StringUtils.isEmpty(object_type)) {
            // 对象类型：1：公司，2：个人，3：组
            if ("1".equals(object_type)) {
                type = "(公司)";
            } else if ("2".equals(object_type)) {
                type = "(个人)";
            } else {
                type = "(组)";
            }
        }
        return object_name + type;
    }

    /**
     * Not written to the Parcel, so it is null after unparcelling and setIsChecked then has no
     * effect.
     */
    private CustomerCategoryGroupScreenBean parent;

    public CustomerCategoryGroupScreenBean getParent() {
        return parent;
    }

    public void setParent(CustomerCategoryGroupScreenBean parent) {
        this.parent = parent;
    }

    /**
     * Never writes this entry's own flag. It forwards to the parent, whose loop sets every entry
     * in its customers list, including this one if it is listed; with no parent nothing changes.
     */
    public void setIsChecked(boolean isChecked) {
        if (parent != null) {
            parent.setIsChecked(isChecked);
        }
    }
}
