/*
 * Holds one customer category as a top-level expandable row in a multi-type list, with its groups
 * as children. It travels through Parcel, with reads and writes kept in the same field order. The
 * nested CustomerCategoryListBean carries a whole list as one Parcelable. deepCopy gives
 * independent copies through a Gson JSON round trip, and the two title methods build the
 * management-list and plain-list text.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户分类
 */
public class CustomerCategoryBean extends AbstractExpandableItem<CustomerCategoryGroupBean> implements MultiItemEntity, Parcelable, Serializable {
    /**
     * Item type codes returned by getItemType in these beans; the values 1 to 3 match the
     * object_type strings "1", "2" and "3" used by the screen beans.
     */
    public static final int TYPE_COMPANY = 1, TYPE_PERSONAL = 2, TYPE_GROUP = 3, TYPE_CATEGORY = 4;
    // 客户分类id
    public String customer_category_id;
    // 客户分类名称
    public String customer_category_title;
    public String other;
    // 是否选中
    public boolean isChecked;
    // 权限："1" 为可编辑，其他显示锁
    public String permission;
    public ArrayList<CustomerCategoryGroupBean> groups;
    public List<EmployeeUsersBean> users;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing or reordering a field
     * on only one side shifts every later value.
     */
    protected CustomerCategoryBean(Parcel in) {
        customer_category_id = in.readString();
        customer_category_title = in.readString();
        other = in.readString();
        isChecked = in.readByte() != 0;
        permission = in.readString();
        groups = in.createTypedArrayList(CustomerCategoryGroupBean.CREATOR);
        users = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customer_category_id);
        dest.writeString(customer_category_title);
        dest.writeString(other);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(permission);
        dest.writeTypedList(groups);
        dest.writeTypedList(users);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets only permission; the id, title and both lists stay null until assigned.
     */
    public CustomerCategoryBean(String permission) {
        this.permission = permission;
    }

    public static final Creator<CustomerCategoryBean> CREATOR = new Creator<CustomerCategoryBean>() {
        @Override
        public CustomerCategoryBean createFromParcel(Parcel in) {
            return new CustomerCategoryBean(in);
        }

        @Override
        public CustomerCategoryBean[] newArray(int size) {
            return new CustomerCategoryBean[size];
        }
    };

    @Override
    public int getItemType() {
        return TYPE_CATEGORY;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * 获取管理列表标题：名称 (分组数)，无编辑权限时带锁
     */
    public String getManageListTitle() {
        String title = customer_category_title;

        // 非 "1" 时显示锁
        if ("1".equals(permission)) {
            title += " (";
        } else {
            // Without permission "1" the count gets the lock marker: title "VIP" with 2 groups
            // gives "VIP (2)" for "1" and "VIP (锁/2)" otherwise.
            title += " (锁/";
        }
        // Falls back to 0 when ListUtils reports the list empty, so the parentheses always hold a
        // number.
        title += !ListUtils.isEmpty(groups) ? groups.size() : 0;
        title += ")";
        return title;
    }

    /**
     * 获取列表标题
     */
    public String getListTitle() {
        String title = customer_category_title;
        // Appends the extra text after one space only when it is non-empty, e.g. "VIP" and "x"
        // give "VIP x".
        if (!StringUtils.isEmpty(other)) {
            title += " " + other;
        }
        return title;
    }

    /**
     * 深度拷贝list
     */
    public static ArrayList<CustomerCategoryBean> deepCopy(ArrayList<CustomerCategoryBean> list) {
        // Empty input yields a new empty list rather than null.
        if (ListUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        ArrayList<CustomerCategoryBean> newList = new ArrayList<>();
        for (CustomerCategoryBean bean : list) {
            // Serialises each element to JSON and parses it back, so each copy is a new object
            // graph and editing it leaves the source list's beans unchanged.
            String jsonStr = new Gson().toJson(bean);
            CustomerCategoryBean newBean = new Gson().fromJson(jsonStr, new TypeToken<CustomerCategoryBean>() {
            }.getType());
            newList.add(newBean);
        }
        return newList;
    }

    /**
     * Lets a list of categories go into a Parcel as one object, with each entry rebuilt through
     * CustomerCategoryBean.CREATOR.
     */
    public static class CustomerCategoryListBean implements Parcelable, Serializable {
        public ArrayList<CustomerCategoryBean> categorys;

        public CustomerCategoryListBean(ArrayList<CustomerCategoryBean> categorys) {
            this.categorys = categorys;
        }

        protected CustomerCategoryListBean(Parcel in) {
            categorys = in.createTypedArrayList(CustomerCategoryBean.CREATOR);
        }

        public static final Creator<CustomerCategoryListBean> CREATOR = new Creator<CustomerCategoryListBean>() {
            @Override
            public CustomerCategoryListBean createFromParcel(Parcel in) {
                return new CustomerCategoryListBean(in);
            }

            @Override
            public CustomerCategoryListBean[] newArray(int size) {
                return new CustomerCategoryListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(categorys);
        }
    }
}
