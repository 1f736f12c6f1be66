/*
 * Holds one kind of authority setting, named by type, together with its list of per-item values.
 * Each AuthorityBean entry is a Parcelable with five string fields. Its Parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel is read back strictly in the
 * sequence it was written.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OtherAuthorityValue {
    /**
     * type : seal_account
     * list : [{"itemId":"1","itemName":"ERP","itemType":"项目类型","sealAccount":"77","setSealAccount":"0"},{"itemId":"1","itemName":"三级","itemType":"项目类型","sealAccount":"51","setSealAccount":"0"},{"itemId":"2","itemName":"四级","itemType":"项目类型","sealAccount":"41","setSealAccount":"0"},{"itemId":"1","itemName":"发多发","itemType":"测试","sealAccount":"28","setSealAccount":"0"},{"itemId":"2","itemName":"进的意思","itemType":"测试","sealAccount":"4","setSealAccount":"0"},{"itemId":"1","itemName":"反对bjd","itemType":"测试","sealAccount":"10","setSealAccount":"0"},{"itemId":"1","itemName":"倒数非","itemType":"标签类型","sealAccount":"12","setSealAccount":"0"},{"itemId":"2","itemName":"胜多负少的","itemType":"标签类型","sealAccount":"22","setSealAccount":"0"},{"itemId":"3","itemName":"啊实打实","itemType":"标签类型","sealAccount":"5","setSealAccount":"0"},{"itemId":"4","itemName":"飞洒","itemType":"标签类型","sealAccount":"14","setSealAccount":"0"}]
     */

    public String type;
    /**
     * One entry per item in the setting; the same itemId can appear more than once under different
     * itemType values.
     */
    public List<AuthorityBean> list;

    /**
     * Every field, counts included, is kept as a string, so callers must parse sealAccount and
     * setSealAccount before doing any arithmetic with them.
     */
    public static class AuthorityBean implements Parcelable {

        /**
         * Reads the five strings in the exact order writeToParcel writes them.
         */
        protected AuthorityBean(Parcel in) {
            itemId = in.readString();
            itemName = in.readString();
            itemType = in.readString();
            sealAccount = in.readString();
            setSealAccount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemId);
            dest.writeString(itemName);
            dest.writeString(itemType);
            dest.writeString(sealAccount);
            dest.writeString(setSealAccount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this creator to rebuild AuthorityBean objects and arrays from a Parcel.
         */
        public static final Creator<AuthorityBean> CREATOR = new Creator<AuthorityBean>() {
            @Override
            public AuthorityBean createFromParcel(Parcel in) {
                return new AuthorityBean(in);
            }

            @Override
            public AuthorityBean[] newArray(int size) {
                return new AuthorityBean[size];
            }
        };

        /**
         * itemId : 1
         * itemName : ERP
         * itemType : 项目类型
         * sealAccount : 77
         * setSealAccount : 0
         */

        public String itemId;
        public String itemName;
        public String itemType;
        public String sealAccount;
        public String setSealAccount;
    }
}
