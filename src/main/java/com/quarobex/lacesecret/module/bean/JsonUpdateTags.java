/*
 * Carries an edit result between Android components as a Parcelable: an int option code, a
 * message, two string identifiers and a nested TransactionDataSimple. The CREATOR rebuilds
 * instances through the protected parcel constructor. That constructor must read values in exactly
 * the order writeToParcel writes them: affair_id, data_id, editOption, editOptionMessage, then the
 * nested parcelable. The public fields are also exposed through getters and setters that do not
 * check their input.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonUpdateTags implements Parcelable {

    public int editOption;
    public String affair_id;
    public String data_id;
    public String editOptionMessage;
    public TransactionDataSimple affair_list_info;

    public static final Creator<JsonUpdateTags> CREATOR = new Creator<JsonUpdateTags>() {
        @Override
        public JsonUpdateTags createFromParcel(Parcel in) {
            return new JsonUpdateTags(in);
        }

        @Override
        public JsonUpdateTags[] newArray(int size) {
            return new JsonUpdateTags[size];
        }
    };

    protected JsonUpdateTags(Parcel in) {
        affair_id = in.readString();
        data_id = in.readString();
        editOption = in.readInt();
        editOptionMessage = in.readString();
        // Reading with TransactionDataSimple's own class loader lets the nested object be resolved
        // when the parcel is unmarshalled; a null written on the other side reads back as null.
        affair_list_info = in.readParcelable(TransactionDataSimple.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(affair_id);
        dest.writeString(data_id);
        dest.writeInt(editOption);
        dest.writeString(editOptionMessage);
        // Written last, so a field added later must go after this line and after the matching read
        // in the constructor.
        dest.writeParcelable(affair_list_info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAffair_id() {
        return affair_id;
    }

    public void setAffair_id(String affair_id) {
        this.affair_id = affair_id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public int getEditOption() {
        return editOption;
    }

    public void setEditOption(int editOption) {
        this.editOption = editOption;
    }

    public String getEditOptionMessage() {
        return editOptionMessage;
    }

    public void setEditOptionMessage(String editOptionMessage) {
        this.editOptionMessage = editOptionMessage;
    }

    public TransactionDataSimple getAffair_list_info() {
        return affair_list_info;
    }

    public void setAffair_list_info(TransactionDataSimple affair_list_info) {
        this.affair_list_info = affair_list_info;
    }
}
