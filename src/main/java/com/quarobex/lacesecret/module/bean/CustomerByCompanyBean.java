/*
 * Holds a customer list organised by company: groups, customer companies and individual customers.
 * Companies and customers can each become a uniform SuperInfo row, and groups and customers can
 * become the matching CustomerByUserBean types. Group is an expandable header for SuperInfo
 * children and reports TYPE_GROUP as both item type and level. Every SuperInfo reports item type
 * TYPE_ITEM and keeps its origin in its type field. Group, CustomerCompany and SuperInfo each
 * write a fixed field order to a Parcel and read it back in that order, while CustomerUser is only
 * Serializable.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerByCompanyBean implements Serializable{
    public static final int ITEM_TYPE_COMPANY = 0;
    public static final int ITEM_TYPE_USER = 1;
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;

    public List<Group> groups = new ArrayList<>();
    public List<CustomerCompany> customerCompanys = new ArrayList<>();
    public List<CustomerUser> customers = new ArrayList<>();

    /**
     * Both getItemType and getLevel return TYPE_GROUP (0), which makes a Group a top-level row for
     * the expandable adapter. Only id, title and isSelect cross a Parcel, so permission comes back
     * as 0.
     */
    public static class Group extends AbstractExpandableItem<SuperInfo> implements
            MultiItemEntity,Parcelable,Serializable {


        public String id = "0";
        public String title;
        public int permission;//公司客户才有改字段
        public boolean isSelect;

        /**
         * Copies only id and title, so the returned group has permission 0 and isSelect false
         * whatever this group holds.
         */
        public CustomerByUserBean.Group coverToUserGruop(){
            CustomerByUserBean.Group group = new CustomerByUserBean.Group();
            group.id = id;
            group.title = title;
            return group;
        }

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





    public static class CustomerCompany implements Parcelable, Serializable {
        public String customerGroupId = "0";
        public String company_id;
        public String company_name;
        public String company_shortname;
        public String groupId;
        public int count;

        public CustomerCompany() {
        }

        /**
         * Reads in writeToParcel's order, where customerGroupId follows groupId unlike the field
         * declarations, so keep both sides in step.
         */
        protected CustomerCompany(Parcel in) {
            company_id = in.readString();
            company_name = in.readString();
            company_shortname = in.readString();
            groupId = in.readString();
            customerGroupId = in.readString();
            count = in.readInt();
        }

        /**
         * Maps a company to a row of type TYPE_GROUP, copying customerGroupId but not groupId.
         * extra is count as text, so a count of 12 gives "12".
         */
        public SuperInfo toSuper() {
            SuperInfo info = new SuperInfo();
            info.type = TYPE_GROUP;
            info.id = company_id;
            info.customerGroupId = customerGroupId;
            info.name = company_name;
            info.extra = "" + count;
            return info;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(company_id);
            dest.writeString(company_name);
            dest.writeString(company_shortname);
            dest.writeString(groupId);
            dest.writeString(customerGroupId);
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CustomerCompany> CREATOR = new Creator<CustomerCompany>() {
            @Override
            public CustomerCompany createFromParcel(Parcel in) {
                return new CustomerCompany(in);
            }

            @Override
            public CustomerCompany[] newArray(int size) {
                return new CustomerCompany[size];
            }
        };


    }



    /**
     * Has no Parcel form; it converts into a SuperInfo row or into the user-centred CustomerUser.
     */
    public static class CustomerUser implements Serializable {
        public String customer_name;
        public String id;
        public String customer_phone;

        public String customerCompanyName;
        public String customerCompanyId;
        public String groupId;
        public String avatarImageId;
        public String avatarImageUrl;
        /**
         * 列表用
         */
        public String avatarImageListUrl;
        public String avatarImagePreviewUrl;

        /**
         * Maps a customer to a row of type TYPE_ITEM with the phone number as extra. groupId is
         * copied while customerGroupId stays null, the reverse of CustomerCompany.toSuper.
         */
        public SuperInfo toSuper() {
            SuperInfo info = new SuperInfo();
            info.type = TYPE_ITEM;
            info.id = id;
            info.groupId = groupId;
            info.name = customer_name;
            info.extra = customer_phone;
            info.avatarImageListUrl = avatarImageListUrl;
            return info;
        }

        /**
         * Copies every field into the user-centred type, whose isSelect stays false.
         */
        public CustomerByUserBean.CustomerUser coverByUserUser(){
            CustomerByUserBean.CustomerUser customerUser = new CustomerByUserBean.CustomerUser();
            customerUser.id = id;
            customerUser.avatarImageId = avatarImageId;
            customerUser.avatarImageUrl = avatarImageUrl;
            customerUser.avatarImageListUrl = avatarImageListUrl;
            customerUser.avatarImagePreviewUrl = avatarImagePreviewUrl;
            customerUser.customer_name = customer_name;
            customerUser.customerCompanyId = customerCompanyId;
            customerUser.customer_phone = customer_phone;
            customerUser.groupId = groupId;
            customerUser.customerCompanyName = customerCompanyName;

            return customerUser;
        }

    }


    /**
     * A flattened row for either a company or a customer. getItemType always returns TYPE_ITEM, so
     * both kinds share the item layout, while type (0 from a company, 1 from a customer) tells
     * them apart.
     */
    public static class SuperInfo implements MultiItemEntity,Parcelable {

        public int type;
        public String id;
        public String name;
        /**
         * 添加时获取
         */
        public String extra;
        public String customerGroupId;
        public String groupId;
        public String avatarImageListUrl;
        public boolean isSelect;

        @Override
        public int getItemType() {
            return TYPE_ITEM;
        }

        public SuperInfo() {

        }

        /**
         * Reads fields in the order writeToParcel writes them, with isSelect last as a byte.
         */
        protected SuperInfo(Parcel in) {
            type = in.readInt();
            id = in.readString();
            name = in.readString();
            extra = in.readString();
            customerGroupId = in.readString();
            groupId = in.readString();
            avatarImageListUrl = in.readString();
            isSelect = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(extra);
            dest.writeString(customerGroupId);
            dest.writeString(groupId);
            dest.writeString(avatarImageListUrl);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SuperInfo> CREATOR = new Creator<SuperInfo>() {
            @Override
            public SuperInfo createFromParcel(Parcel in) {
                return new SuperInfo(in);
            }

            @Override
            public SuperInfo[] newArray(int size) {
                return new SuperInfo[size];
            }
        };
    }
}
