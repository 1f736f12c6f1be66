/*
 * Tag record that is Parcelable, Serializable and a MultiItemEntity, so one object can be passed
 * between Android components and shown as a row in a multi-type adapter list. It carries the tag's
 * ids, text, counters and status kept as strings, image paths, permission values, the
 * EmployeeUsersBean users allowed to use it, a local checked flag and its group id and title.
 * writeToParcel and the protected Parcel constructor move all fields in one fixed order.
 * getItemType reports 1, the value TagModelGroup names TYPE_ITEM, so tags render as item rows
 * beneath their group.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TagModel implements MultiItemEntity, Parcelable, Serializable {
    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel in) {
            return new TagModel(in);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };

    /**
     * tag_id : fa6b5444-cd45-4309-99e3-4d0fefd69ef8
     * company_id : 5d1d1efc-0145-410e-b29e-5d3bea89ee5b
     * user_id : ade1cfc9-d57b-4dbd-83f2-659ea0a9d1f0
     * tag_category : 标签类型
     * tag_title : 标签标题
     * tag_desc : 标签描述
     * used_count : 0
     * status : 0
     * ctime : 1529482145
     * utime : 0
     * necessary : 0
     * data_protection :
     * tagImageUrl : /dev/dl/tag/image/************.png
     * tagImagePreviewUrl : /dev/dl/tag/previmg/************.png
     * tagImageListUrl : /dev/dl/tag/listimg/************.png
     */


    public String tag_id;
    public String company_id;
    public String user_id;
    public String tag_category;
    public String tag_title;
    public String tag_desc;
    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    public String used_count;
    public String status;
    public String ctime;
    public String utime;
    public String necessary;
    public String data_protection;
    public String tagImageUrl;
    public String tagImagePreviewUrl;
    public String tagImageListUrl;
    //自己用户标签权限
    public String permission;
    //自己用户标签可见权限
    public String permission_view;
    /**
     * 标签可使用的员工
     */
    public List<EmployeeUsersBean> perUsers;
    //自己添加判断是否选中
    public boolean checked;

    //标签分组的id
    public String tag_group_id;
    //标签分组的标题
    public String tag_group_title;

    public TagModel() {
    }

    /**
     * Reads fields in exactly writeToParcel's order; a field added to one method but not the other
     * shifts every later value, so that, for example, permission would receive permission_view's
     * string.
     */
    protected TagModel(Parcel in) {
        tag_id = in.readString();
        company_id = in.readString();
        user_id = in.readString();
        tag_category = in.readString();
        tag_title = in.readString();
        tag_desc = in.readString();
        used_count = in.readString();
        status = in.readString();
        ctime = in.readString();
        utime = in.readString();
        necessary = in.readString();
        data_protection = in.readString();
        tagImageUrl = in.readString();
        tagImagePreviewUrl = in.readString();
        tagImageListUrl = in.readString();
        permission = in.readString();
        permission_view = in.readString();
        // perUsers sits between the string fields and checked; a null list written by
        // writeTypedList is read back as null.
        perUsers = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
        // checked is one byte, with any nonzero value meaning true.
        checked = in.readByte() != 0;
        tag_group_id = in.readString();
        tag_group_title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_id);
        dest.writeString(company_id);
        dest.writeString(user_id);
        dest.writeString(tag_category);
        dest.writeString(tag_title);
        dest.writeString(tag_desc);
        dest.writeString(used_count);
        dest.writeString(status);
        dest.writeString(ctime);
        dest.writeString(utime);
        dest.writeString(necessary);
        dest.writeString(data_protection);
        dest.writeString(tagImageUrl);
        dest.writeString(tagImagePreviewUrl);
        dest.writeString(tagImageListUrl);
        dest.writeString(permission);
        dest.writeString(permission_view);
        dest.writeTypedList(perUsers);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(tag_group_id);
        dest.writeString(tag_group_title);
    }

    @Override
    public int getItemType() {
        // Matches TagModelGroup.TYPE_ITEM, while groups return TYPE_GROUP (0), which lets the
        // adapter tell the two row kinds apart.
        return 1;
    }

}
