/*
 * Parcelable and Serializable tag group that also acts as an expandable header row over TagModel
 * children through AbstractExpandableItem. It carries the group id, title, notes, category and a
 * TagModel list; writeToParcel and the protected constructor move them in that order, with each
 * tag parcelled through TagModel's own writeToParcel and CREATOR. getItemType and getLevel both
 * return TYPE_GROUP, so the adapter treats the group as the top tier.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TagModelGroup extends AbstractExpandableItem<TagModel> implements MultiItemEntity, Parcelable,
        Serializable {
    /**
     * Row kinds for the adapter: this class reports TYPE_GROUP, and TagModel.getItemType returns
     * 1, which equals TYPE_ITEM.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_ITEM = 1;
    public static final Creator<TagModelGroup> CREATOR = new Creator<TagModelGroup>() {
        @Override
        public TagModelGroup createFromParcel(Parcel in) {
            return new TagModelGroup(in);
        }

        @Override
        public TagModelGroup[] newArray(int size) {
            return new TagModelGroup[size];
        }
    };

    /**
     * tag_group_id : 标签分组id
     * tag_group_title : 标签分组标题
     * tag_group_notes : 标签分组描述
     * tag_category : 标签类型
     * tags : [{"tag_id":"fa6b5444-cd45-4309-99e3-4d0fefd69ef8","company_id":"5d1d1efc-0145-410e-b29e-5d3bea89ee5b","user_id":"ade1cfc9-d57b-4dbd-83f2-659ea0a9d1f0","tag_category":"标签类型","tag_title":"标签标题","tag_desc":"标签描述","used_count":"0","status":"0","ctime":"1529482145","utime":"0","necessary":"0","data_protection":"","tagImageUrl":"/dev/dl/tag/image/************.png","tagImagePreviewUrl":"/dev/dl/tag/previmg/************.png","tagImageListUrl":"/dev/dl/tag/listimg/************.png"}]
     */


    public String tag_group_id;
    public String tag_group_title;
    public String tag_group_notes;
    public String tag_category;
    public ArrayList<TagModel> tags;

    protected TagModelGroup(Parcel in) {
        tag_group_id = in.readString();
        tag_group_title = in.readString();
        tag_group_notes = in.readString();
        tag_category = in.readString();
        // Only these five fields cross the parcel; nothing inherited from the expandable base
        // class is written or read here.
        tags = in.createTypedArrayList(TagModel.CREATOR);
    }

    public TagModelGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_group_id);
        dest.writeString(tag_group_title);
        dest.writeString(tag_group_notes);
        dest.writeString(tag_category);
        dest.writeTypedList(tags);
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }

    @Override
    public int getLevel() {
        // Level 0 marks the outermost tier of expansion; it reuses the TYPE_GROUP constant for
        // that number.
        return TYPE_GROUP;
    }
}
