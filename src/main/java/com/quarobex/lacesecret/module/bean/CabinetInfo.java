/*
 * Describes a cabinet with its ids, product ids and names, permission code, shared user ids,
 * selected users and locks. The outer class is a plain holder with no serialization of its own,
 * while the nested Lock is Parcelable.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CabinetInfo {
    public String cabinet_id; //柜子id
    public String cabinet_name; //柜子名称
    public String company_id;//公司id
    public String user_id;//创建人id
    public String product_ids;//配方
    public String product_pnames;//配方名称
    public String permission;//权限 10-只有管理员有权限,20-有权限的人可管理
    public String user_ids;//共享柜子人员 user_id(支持多个)


    public List<EmployeeUsersBean> users; //已经选中的人员
    public List<Lock> locks; //柜子里的称

    public static class Lock implements Parcelable {
        public String lock_id;  // 秤id
        public String lock_name;  // 秤名称
        public String lock_time;  //秤密码更改时间
        public String lock_password; //成 密码

        /**
         * Not written to the parcel, so a Lock rebuilt from a parcel always has isChoose false.
         */
        public boolean isChoose; //是否勾选

        /**
         * Reads the four strings in the order writeToParcel writes them: id, name, time, password.
         */
        protected Lock(Parcel in) {
            lock_id = in.readString();
            lock_name = in.readString();
            lock_time = in.readString();
            lock_password = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lock_id);
            dest.writeString(lock_name);
            dest.writeString(lock_time);
            dest.writeString(lock_password);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Lock> CREATOR = new Creator<Lock>() {
            @Override
            public Lock createFromParcel(Parcel in) {
                return new Lock(in);
            }

            @Override
            public Lock[] newArray(int size) {
                return new Lock[size];
            }
        };
    }
}
