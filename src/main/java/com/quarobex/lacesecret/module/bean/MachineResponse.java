/*
 * Wraps a machine list together with the permission rules that come with it. Each MachineListBean
 * is Parcelable, so a single machine can be passed between components. The outer response and
 * RuleBean are plain public-field holders. Every machine value except the check flag is a string.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MachineResponse {

    public RuleBean rule;
    public List<MachineListBean> machineList;


    /**
     * Holds four permission flags; it is a separate class from the RuleBean in the detail
     * response, so the two share no fields.
     */
    public static class RuleBean {
        public String machine_modular_add;
        public String role_id;
        public String machine_modular_edit;
        public String machine_modular_record;
    }

    public static class MachineListBean implements Parcelable {
        public String machine_id;
        public String machine_number;
        public String machine_horse;
        public String machine_des;
        public String machine_state;
        public String affair_data_id;
        public String model_name;
        public String status;
        public String ctime;
        public String utime;
        public String dtime;
        public String product_pname;

        public String Surplus;//剩余时间
        public String wait_production;//剩余工作
        public String needle_position;//针位


        /**
         * Check flag that starts false in a new instance; in the parcel it is written as one byte,
         * 1 for true and 0 for false.
         */
        public boolean isIscheck;

        /**
         * Reads sixteen values in the exact order writeToParcel writes them, with the flag byte
         * between Surplus and wait_production; any other order puts every following value in the
         * wrong field.
         */
        protected MachineListBean(Parcel in) {
            machine_id = in.readString();
            machine_number = in.readString();
            machine_horse = in.readString();
            machine_des = in.readString();
            machine_state = in.readString();
            affair_data_id = in.readString();
            model_name = in.readString();
            status = in.readString();
            ctime = in.readString();
            utime = in.readString();
            dtime = in.readString();
            product_pname = in.readString();
            Surplus = in.readString();
            // Any nonzero byte counts as true, so only 0 restores false.
            isIscheck = in.readByte() != 0;
            wait_production = in.readString();
            needle_position = in.readString();
        }

        /**
         * Public no-argument constructor for creating an entry directly; all strings start null.
         */
        public MachineListBean(){

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(machine_id);
            dest.writeString(machine_number);
            dest.writeString(machine_horse);
            dest.writeString(machine_des);
            dest.writeString(machine_state);
            dest.writeString(affair_data_id);
            dest.writeString(model_name);
            dest.writeString(status);
            dest.writeString(ctime);
            dest.writeString(utime);
            dest.writeString(dtime);
            dest.writeString(product_pname);
            dest.writeString(Surplus);
            dest.writeByte((byte) (isIscheck ? 1 : 0));
            dest.writeString(wait_production);
            dest.writeString(needle_position);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MachineListBean> CREATOR = new Creator<MachineListBean>() {
            @Override
            public MachineListBean createFromParcel(Parcel in) {
                return new MachineListBean(in);
            }

            @Override
            public MachineListBean[] newArray(int size) {
                return new MachineListBean[size];
            }
        };
    }
}
