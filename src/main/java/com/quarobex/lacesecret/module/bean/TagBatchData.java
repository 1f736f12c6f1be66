/*
 * Parcelable batch of content ids with a number string; writeToParcel writes number, then the
 * string list, and the protected constructor reads them back in that order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TagBatchData implements Parcelable {
    public static final Creator<TagBatchData> CREATOR = new Creator<TagBatchData>() {
        @Override
        public TagBatchData createFromParcel(Parcel in) {
            return new TagBatchData(in);
        }

        @Override
        public TagBatchData[] newArray(int size) {
            return new TagBatchData[size];
        }
    };
    public String number;
    public List<String> content_ids;

    protected TagBatchData(Parcel in) {
        number = in.readString();
        // createStringArrayList returns a new ArrayList, or null when a null list was written.
        content_ids = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeStringList(content_ids);
    }
}
