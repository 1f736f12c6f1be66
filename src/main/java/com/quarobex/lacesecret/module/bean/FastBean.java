/*
 * Carries one record made of string values, a list of ContentBean key/value/type entries and a
 * list of TransactionDataSimple.Sign entries, with getters and setters for code that fills or
 * reads it. It can travel as a Java-serialized object or as an Android Parcel. The Parcel
 * constructor and writeToParcel handle the same nine fields in the same sequence, and the two
 * lists are flattened through the CREATOR of their element types. A Parcel stores no field names,
 * so adding, removing or reordering a field on one side without the other shifts every later read.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class FastBean implements Serializable,Parcelable{

    /**
     * customized_id : 1
     * fast_input_number : 5
     * fast_input_state : 2
     * bill_order_ids : {"adfgsdfg":"3423423462","12":"dfsfd34","asdf"::"dsgfdgdf"}
     * fast_input_content : [{"key":"dsfsdfsdf","value":"45345","type":"number"}]
     */

    private String fast_input_id;
    private String customized_id;
    private String fast_input_number;
    private String fast_input_state;

    /**
     * Parceled with writeTypedList, which writes the element count and then, for each entry, a
     * presence marker followed by that entry's own fields. A null list is written as count -1 and
     * comes back as null, not as an empty list.
     */
    private List<ContentBean> fast_input_content;

    private String ctime;
    private String bill_order_ids;
    /**
     * Read back with TransactionDataSimple.Sign.CREATOR, so Sign has to stay Parcelable for this
     * class to parcel.
     */
    private List<TransactionDataSimple.Sign> signs;
    private String user_realname;

    public String getCustomized_id() {
        return customized_id;
    }

    public void setCustomized_id(String customized_id) {
        this.customized_id = customized_id;
    }

    public String getFast_input_number() {
        return fast_input_number;
    }

    public void setFast_input_number(String fast_input_number) {
        this.fast_input_number = fast_input_number;
    }

    public String getFast_input_state() {
        return fast_input_state;
    }

    public void setFast_input_state(String fast_input_state) {
        this.fast_input_state = fast_input_state;
    }

    public String getBill_order_ids() {
        return bill_order_ids;
    }

    public void setBill_order_ids(String bill_order_ids) {
        this.bill_order_ids = bill_order_ids;
    }

    public List<ContentBean> getFast_input_content() {
        return fast_input_content;
    }

    public void setFast_input_content(List<ContentBean> fast_input_content) {
        this.fast_input_content = fast_input_content;
    }

    /**
     * A single key/value/type triple held in public strings. Its Parcel code writes and reads them
     * as key, value, type, so an entry with value 45345 goes out as three strings in that order
     * and is rebuilt from them in the same order.
     */
    public static class ContentBean implements Serializable,Parcelable {
        /**
         * key : dsfsdfsdf
         * value : 45345
         * type : number
         */

        public String key;
        public String value;
        public String type;

        protected ContentBean(Parcel in) {
            key = in.readString();
            value = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(key);
            parcel.writeString(value);
            parcel.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getFast_input_id() {
        return fast_input_id;
    }

    public void setFast_input_id(String fast_input_id) {
        this.fast_input_id = fast_input_id;
    }

    public List<TransactionDataSimple.Sign> getSigns() {
        return signs;
    }

    public void setSigns(List<TransactionDataSimple.Sign> signs) {
        this.signs = signs;
    }

    /**
     * Restores fields in exactly the order writeToParcel writes them, using the element CREATOR
     * for each typed list.
     */
    protected FastBean(Parcel in) {
        fast_input_id = in.readString();
        customized_id = in.readString();
        fast_input_number = in.readString();
        fast_input_state = in.readString();
        fast_input_content = in.createTypedArrayList(ContentBean.CREATOR);
        ctime = in.readString();
        bill_order_ids = in.readString();
        signs = in.createTypedArrayList(TransactionDataSimple.Sign.CREATOR);
        user_realname = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static CREATOR field to rebuild
     * FastBean objects and arrays from a parcel.
     */
    public static final Creator<FastBean> CREATOR = new Creator<FastBean>() {
        @Override
        public FastBean createFromParcel(Parcel in) {
            return new FastBean(in);
        }

        @Override
        public FastBean[] newArray(int size) {
            return new FastBean[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fast_input_id);
        parcel.writeString(customized_id);
        parcel.writeString(fast_input_number);
        parcel.writeString(fast_input_state);
        parcel.writeTypedList(fast_input_content);
        parcel.writeString(ctime);
        parcel.writeString(bill_order_ids);
        parcel.writeTypedList(signs);
        parcel.writeString(user_realname);
    }
}
