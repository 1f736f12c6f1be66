/*
 * Tree node for a column: each node holds an id, a title, a selected marker and an optional list
 * of child nodes of the same type, parceled recursively.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ColumnModel implements Parcelable {

    public String column_id;
    public String column_title;
    public List<ColumnModel> columns;
    public String selected;

    protected ColumnModel(Parcel in) {
        column_id = in.readString();
        column_title = in.readString();
        // Recurses through CREATOR for each child, so the whole subtree is rebuilt; a null child
        // list is read back as null.
        columns = in.createTypedArrayList(ColumnModel.CREATOR);
        selected = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(column_id);
        dest.writeString(column_title);
        dest.writeTypedList(columns);
        dest.writeString(selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ColumnModel> CREATOR = new Creator<ColumnModel>() {
        @Override
        public ColumnModel createFromParcel(Parcel in) {
            return new ColumnModel(in);
        }

        @Override
        public ColumnModel[] newArray(int size) {
            return new ColumnModel[size];
        }
    };
}
