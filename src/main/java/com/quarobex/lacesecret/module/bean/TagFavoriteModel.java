/*
 * Parcelable favorite-tag entry holding the favorite and tag ids, title, description, three image
 * paths, two user ids, an extract marker and a check flag. writeToParcel and the protected Parcel
 * constructor move the fields in one shared order, with check as a single byte after the image
 * paths. equals and hashCode both key on tag_id, so hash-based collections treat models with the
 * same tag id as one entry.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagFavoriteModel implements Parcelable {

    public static final Creator<TagFavoriteModel> CREATOR = new Creator<TagFavoriteModel>() {
        @Override
        public TagFavoriteModel createFromParcel(Parcel in) {
            return new TagFavoriteModel(in);
        }

        @Override
        public TagFavoriteModel[] newArray(int size) {
            return new TagFavoriteModel[size];
        }
    };
    /**
     * frequently_id : a7c63f15-0678-4294-a37c-ae993e004c69
     * tag_id : 9fdfcb7f-2820-47df-90d0-b1076c0c99d8
     * tag_title : --过敏的任务2
     * tag_desc :
     * tagImageUrl :
     * tagImagePreviewUrl :
     * tagImageListUrl :
     */

    public String frequently_id;
    public String tag_id;
    public String tag_title;
    public String tag_desc;
    public String tagImageUrl;
    public String tagImagePreviewUrl;
    public String tagImageListUrl;
    //两个用户id
    public String user_id;
    public String addUserId;
    //外部引用标志extract
    public String extract;
    public boolean check;

    public TagFavoriteModel() {
    }

    protected TagFavoriteModel(Parcel in) {
        frequently_id = in.readString();
        tag_id = in.readString();
        tag_title = in.readString();
        tag_desc = in.readString();
        tagImageUrl = in.readString();
        tagImagePreviewUrl = in.readString();
        tagImageListUrl = in.readString();
        // check travels as one byte, 1 for true and 0 for false, placed after the three image
        // paths and before user_id; reading it at any other position shifts every later field.
        check = in.readByte() != 0;
        user_id = in.readString();
        addUserId = in.readString();
        extract = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(frequently_id);
        dest.writeString(tag_id);
        dest.writeString(tag_title);
        dest.writeString(tag_desc);
        dest.writeString(tagImageUrl);
        dest.writeString(tagImagePreviewUrl);
        dest.writeString(tagImageListUrl);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeString(user_id);
        dest.writeString(addUserId);
        dest.writeString(extract);
    }

    /**
     * Equality is by tag_id: two models are equal when their tag_id strings match. A null tag_id
     * returns false without looking at obj, and so does a null or non-model obj. When the ids
     * differ, Object.equals decides, which is identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (tag_id == null || !(obj instanceof TagFavoriteModel)) {
            return false;
        } else {
            return tag_id.equals(((TagFavoriteModel) obj).tag_id) ? true : super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // The hash follows tag_id so models that are equal by tag id land in the same bucket; a
        // null tag_id falls back to the identity hash, in line with equals giving no id-based
        // match in that case.
        return tag_id != null ? tag_id.hashCode() : super.hashCode();
    }
}
