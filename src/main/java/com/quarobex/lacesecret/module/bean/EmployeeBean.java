/*
 * Holds the employee home page data: summary info in extra, a department tree and a list of users.
 * Only DepartmentsBean can travel through an Android Parcel; its Parcel constructor reads fields
 * back in exactly the order writeToParcel writes them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivio.library.base.ExtraIndex;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工主页实体类
 */
public class EmployeeBean {

    /**
     * users : []
     * extra : {"helpText":"已使用3/10名员工","stat":{"userCount":3,"userCountLimit":10},"allowAddMore":true}
     */

    public ExtraBean extra;
    /**
     * Both lists start empty rather than null on construction, though the public fields can still
     * be set to null later.
     */
    public List<DepartmentsBean> departments = new ArrayList<>();
    public List<EmployeeUsersBean> users = new ArrayList<>();

    public static class ExtraBean extends ExtraIndex{
        /**
         * helpText : 已使用3/10名员工
         * stat : {"userCount":3,"userCountLimit":10}
         * allowAddMore : true
         */

        public String helpText;
        public StateBean stat;
        /**
         * Boxed Boolean, so it can be null when unset; nothing here derives it from stat.
         */
        public Boolean allowAddMore;

        public static class StateBean  {
            public int userCount;
            public int userCountLimit;

            /**
             * True while seats remain: userCount 3 with userCountLimit 10 gives 7 > 0, true; 10 of
             * 10 gives 0, false; a count above the limit gives a negative result, also false.
             */
            public boolean getAllowAdd(){
                return userCountLimit - userCount > 0;
            }
        }
    }

    public static class DepartmentsBean implements Parcelable {
        /**
         * department_id : 14
         * department_name : 123
         * department_pid : -1
         */

        public String department_id;
        public String department_name;
        public String department_pid;
        /**
         * Child departments nested to any depth; writeList parcels each child recursively through
         * its own writeToParcel.
         */
        public List<DepartmentsBean> departments = new ArrayList<>();
        public int departmentUserCount;
        public List<EmployeeUsersBean> users = new ArrayList<>();
        /** label, 默认显示*/
        public boolean show = true;

        public DepartmentsBean() {
        }

        protected DepartmentsBean(Parcel in) {
            department_id = in.readString();
            department_name = in.readString();
            department_pid = in.readString();
            departmentUserCount = in.readInt();
            // readList fills a fresh list, using this class's loader to rebuild each nested
            // DepartmentsBean; changing the write order without changing these reads would shift
            // every later field.
            in.readList(departments = new ArrayList<>(), DepartmentsBean.class.getClassLoader());
            users = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
            // show travels as one byte, 1 for true and 0 for false.
            show = in.readByte() != 0;
        }

        public static final Creator<DepartmentsBean> CREATOR = new Creator<DepartmentsBean>() {
            @Override
            public DepartmentsBean createFromParcel(Parcel in) {
                return new DepartmentsBean(in);
            }

            @Override
            public DepartmentsBean[] newArray(int size) {
                return new DepartmentsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(department_id);
            dest.writeString(department_name);
            dest.writeString(department_pid);
            dest.writeInt(departmentUserCount);
            dest.writeList(departments);
            dest.writeTypedList(users);
            dest.writeByte((byte) (show ? 1 : 0));
        }
    }

}
