/*
 * Builds the body for submitting a work item: a reminder block, a replies list and the work data,
 * matching the JSON sample below. The constructor creates all three parts up front, so callers can
 * set nested fields straight away without null checks. Only ReminderBean is Parcelable, and its
 * Parcel constructor reads its six values back in the same order writeToParcel writes them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WorkSubmitBean {

    /**
     * reminder : {"set_object_type":"1","set_object_ids":["485"],"set_objects":[...]}
     * replys : []
     * work_data : {"work_theme":"交办","work_object_ids":[392,591],"work_object_type":"2","affair_name":"","affair_id":"404"}
     */

    public ReminderBean reminder;
    /**
     * With an unbounded wildcard, elements can be read as Object, but nothing except null can be
     * added through this reference.
     */
    public ArrayList<?> replys;
    public WorkDataBean work_data;

    /**
     * A fresh instance is never null in any of its three parts. Nested fields such as
     * reminder.set_frequency still start as null.
     */
    public WorkSubmitBean() {
        this.reminder = new ReminderBean();
        this.work_data = new WorkDataBean();
        this.replys = new ArrayList<>();
    }

    public static class ReminderBean implements Parcelable {
        /**
         * set_object_type : 1
         * set_object_ids : ["485"]
         * set_objects : [{"department":"","position":"","from_type":"wechat","user_id":"485","department_id":""}]
         */
        public String set_frequency;// 提醒频率
        public String set_interval_unit;// 间隔单位
        public String set_interval;//间隔时间
        public String set_object_type;// 提醒人 类型
        public List<Integer> set_object_ids;
        public List<EmployeeUsersBean> set_objects;

        public ReminderBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order (frequency, object type, unit, interval, ids, objects) differs from the
         * declaration order. The Parcel constructor must follow this write order, not the field
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.set_frequency);
            dest.writeString(this.set_object_type);
            dest.writeString(this.set_interval_unit);
            dest.writeString(this.set_interval);
            dest.writeList(this.set_object_ids);
            dest.writeTypedList(this.set_objects);

        }

        /**
         * Being protected, outside its package and subclasses this constructor is reached only
         * through CREATOR.
         */
        protected ReminderBean(Parcel in) {
            this.set_frequency = in.readString();
            this.set_object_type = in.readString();
            this.set_interval_unit = in.readString();
            this.set_interval = in.readString();
            // readList appends into an existing list rather than creating one, so the list must be
            // allocated first. Integer's class loader lets the boxed values be read back.
            this.set_object_ids = new ArrayList<Integer>();
            in.readList(this.set_object_ids, Integer.class.getClassLoader());
            // If set_objects was null when written, createTypedArrayList returns null here rather
            // than an empty list.
            this.set_objects = in.createTypedArrayList(EmployeeUsersBean.CREATOR);
        }

        public static final Parcelable.Creator<ReminderBean> CREATOR = new Parcelable.Creator<ReminderBean>() {
            @Override
            public ReminderBean createFromParcel(Parcel source) {
                return new ReminderBean(source);
            }

            @Override
            public ReminderBean[] newArray(int size) {
                return new ReminderBean[size];
            }
        };
    }

    /**
     * Unlike ReminderBean, this is not Parcelable and has no constructor of its own.
     * work_object_ids holds numeric ids such as 392 and 591 from the sample.
     */
    public static class WorkDataBean {
        /**
         * work_theme : 交办
         * work_object_ids : [392,591]
         * work_object_type : 2
         * affair_name :
         * affair_id : 404
         */

        public String work_theme;
        public String work_object_type;
        public String affair_name;
        public String affair_id;
        public List<Integer> work_object_ids;

    }
}
