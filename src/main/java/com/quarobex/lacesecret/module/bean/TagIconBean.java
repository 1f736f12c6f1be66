/*
 * Parcelable icon choice with id, category, md5, list image path and a check flag. equals and
 * hashCode depend only on id, so icons with the same id count as equal whatever their category or
 * check state; the Parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagIconBean implements Parcelable {
    public static final Creator<TagIconBean> CREATOR = new Creator<TagIconBean>() {
        @Override
        public TagIconBean createFromParcel(Parcel in) {
            return new TagIconBean(in);
        }

        @Override
        public TagIconBean[] newArray(int size) {
            return new TagIconBean[size];
        }
    };
    /**
     * id : 办公用品
     * category : 办公用品
     * md5 : e10adc3949ba59abbe56e057f20f883e
     * tagImageListUrl : /dev/dl/tag/icon/1.png
     */
    public String id;
    public String category;
    public String md5;
    public String tagImageListUrl;
    public boolean check;

    public TagIconBean() {
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TagIconBean))
            return false;
        String otherId = ((TagIconBean) obj).id;
        // Null ids compare equal to each other, so two icons that both lack an id are treated as
        // the same icon.
        if (id == null ? otherId == null : id.equals(otherId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null id keeps the hash consistent with equals, which treats null ids
        // as equal.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        dest.writeString(md5);
        dest.writeString(tagImageListUrl);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    protected TagIconBean(Parcel in) {
        id = in.readString();
        category = in.readString();
        md5 = in.readString();
        tagImageListUrl = in.readString();
        check = in.readByte() != 0;
    }

}
