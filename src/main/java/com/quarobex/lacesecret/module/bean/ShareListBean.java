/*
 * Describes one share record for display in a multi-type list adapter and for transfer by Parcel
 * or Java serialization. A record holds a title, password, product ids and names, hit count,
 * permission strings and the perUsers list. The Parcel constructor and writeToParcel must list all
 * sixteen fields in the same order, with perUsers written as a typed list between permission_view
 * and share_rule. The nested Extra adds a paging field on top of BaseRuleBean.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ShareListBean implements MultiItemEntity, Parcelable, Serializable {

    public String share_password;
    public String share_rule;
    public String sort_type;
    public List<EmployeeUsersBean> perUsers;
    public String title;
    public String product_pnames;
    public String hits;
    public String user_id;
    public String permission;
    public String user_realname;
    public String permission_view;
    public String desc;
    public String share_id;
    public String product_ids;
    public String ctime;
    public String share_time;

    /**
     * Reads perUsers through EmployeeUsersBean.CREATOR. Inserting a field anywhere in this
     * sequence without the same change in writeToParcel shifts every later value.
     */
    protected ShareListBean(Parcel in) {
        share_id = in.readString();
        user_id = in.readString();
        title = in.readString();
        ctime = in.readString();
        share_time = in.readString();
        desc = in.readString();
        hits = in.readString();
        share_password = in.readString();
        user_realname = in.readString();
        product_pnames = in.readString();
        product_ids = in.readString();
        permission = in.readString();
        permission_view = in.readString();
        perUsers = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
        share_rule = in.readString();
        sort_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(share_id);
        dest.writeString(user_id);
        dest.writeString(title);
        dest.writeString(ctime);
        dest.writeString(share_time);
        dest.writeString(desc);
        dest.writeString(hits);
        dest.writeString(share_password);
        dest.writeString(user_realname);
        dest.writeString(product_pnames);
        dest.writeString(product_ids);
        dest.writeString(permission);
        dest.writeString(permission_view);
        dest.writeTypedList(perUsers);
        dest.writeString(share_rule);
        dest.writeString(sort_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareListBean> CREATOR = new Creator<ShareListBean>() {
        @Override
        public ShareListBean createFromParcel(Parcel in) {
            return new ShareListBean(in);
        }

        @Override
        public ShareListBean[] newArray(int size) {
            return new ShareListBean[size];
        }
    };

    /**
     * Every record reports item type 0, so the adapter treats all of them as a single item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public static class Extra extends BaseRuleBean {

        public Pagebean paging;


    }
}
