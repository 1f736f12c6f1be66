/*
 * Holds customers organised into groups: Group is an expandable header whose children are
 * CustomerUser rows, and each type reports its item type to a multi-type adapter.
 * CustomerByCompanyBean builds instances of these types from its own groups and customers. Group
 * and CustomerUser each write a fixed field order to a Parcel and read it back in the same order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerByUserBean implements Parcelable {
    /**
     * Group reports TYPE_GROUP (0) as both item type and level, and CustomerUser reports TYPE_ITEM
     * (1).
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;

    public List<Group> groups = new ArrayList<>();
    public List<CustomerUser> customers = new ArrayList<>();

    public CustomerByUserBean() {
    }

    protected CustomerByUserBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CustomerByUserBean> CREATOR = new Creator<CustomerByUserBean>() {
        @Override
        public CustomerByUserBean createFromParcel(Parcel in) {
            return new CustomerByUserBean(in);
        }

        @Override
        public CustomerByUserBean[] newArray(int size) {
            return new CustomerByUserBean[size];
        }
    };

    /**
     * A top-level expandable row. Its writeToParcel writes only id, title and isSelect, so
     * permission and child customers are not carried through a Parcel.
     */
    public static class Group extends AbstractExpandableItem<CustomerUser> implements MultiItemEntity,Parcelable {

        public String id = "0";
        public String title;
        public int permission;//公司客户才有改字段
        public boolean isSelect;

        @Override
        public int getItemType() {
            return TYPE_GROUP;
        }

        @Override
        public int getLevel() {
            return TYPE_GROUP;
        }

        public Group() {

        }

        protected Group(Parcel in) {
            id = in.readString();
            title = in.readString();
            isSelect = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };
    }

    /**
     * A customer row; unlike CustomerByCompanyBean.CustomerUser it is Parcelable and has an
     * isSelect flag.
     */
    public static class CustomerUser implements MultiItemEntity,Parcelable {
        public String customer_name;
        public String id;
        public String customer_phone;

        public String customerCompanyName;
        public String customerCompanyId;
        public String groupId;

        public String avatarImageId;
        public String avatarImageUrl;
        public String avatarImageListUrl;
        public String avatarImagePreviewUrl;
        public boolean isSelect;

        /**
         * Reads in writeToParcel's order, which differs from the field declarations: id and
         * avatarImageId come first and avatarImageUrl sits just before isSelect. Any new field
         * must go at the same position on both sides.
         */
        protected CustomerUser(Parcel in) {
            id = in.readString();
            avatarImageId = in.readString();
            customer_name = in.readString();
            customerCompanyId = in.readString();
            customer_phone = in.readString();
            groupId = in.readString();
            customerCompanyName = in.readString();
            avatarImageListUrl = in.readString();
            avatarImagePreviewUrl = in.readString();
            avatarImageUrl = in.readString();
            isSelect = in.readByte() != 0;
        }

        @Override
        public int getItemType() {
            return TYPE_ITEM;
        }

        public CustomerUser() {

        }

        /**
         * Any string here may be null; writeString accepts null and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(avatarImageId);
            dest.writeString(customer_name);
            dest.writeString(customerCompanyId);
            dest.writeString(customer_phone);
            dest.writeString(groupId);
            dest.writeString(customerCompanyName);
            dest.writeString(avatarImageListUrl);
            dest.writeString(avatarImagePreviewUrl);
            dest.writeString(avatarImageUrl);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CustomerUser> CREATOR = new Creator<CustomerUser>() {
            @Override
            public CustomerUser createFromParcel(Parcel in) {
                return new CustomerUser(in);
            }

            @Override
            public CustomerUser[] newArray(int size) {
                return new CustomerUser[size];
            }
        };
    }
}
