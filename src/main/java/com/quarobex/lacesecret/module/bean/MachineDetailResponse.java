/*
 * Models the detail of one machine: its own string fields, the permission rules, the current
 * settings, a pause block and a linked TransactionSheetForm. All of these are public fields with
 * no logic beyond parceling. Only MachineSettingsBean is Parcelable, so it is the one part that
 * can be passed as a parcel; the outer object, RuleBean and Pause cannot. Timestamps, counts and
 * states are all strings.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MachineDetailResponse {

    public MachineSettingsBean machineSettings;
    public RuleBean rule;

    public String affair_data_id;
    public String affair_id;
    public String ctime;
    public String dtime;
    public String machine_des;
    public String machine_horse;
    public String machine_id;
    public String machine_number;
    public String machine_state;
    public String model_name;
    public String status;
    public String utime;
    public TransactionSheetForm affairInfo;

    /**
     * Both values are stored as strings as received; nothing here computes them from the
     * timestamps.
     */
    public String Surplus;//剩余时间
    public String wait_production;//剩余工作

    public Pause pause;


    /**
     * Permission flags for the machine module, each held as a String; this class does not
     * interpret their values.
     */
    public static class RuleBean {
        public String machine_modular_add;
        public String role_id;
        public String machine_modular_edit;
        public String machine_modular_record;
        public String machine_modular_wait;
        public String machine_modular_pause;
    }


    /**
     * Parceling covers only the fourteen string fields: summarys, users and tags are not written,
     * so a copy rebuilt by CREATOR has those three lists null.
     */
    public static class MachineSettingsBean implements Parcelable {
        public String change_machine_affair_id;
        public String change_machine_affair_name;
        public String change_machine_sheet_id;
        public String change_machine_affair_tag_id;
        public String change_machine_affair_tag_title;
        public String produced_affair_id;
        public String produced_affair_name;
        public String produced_sheet_id;
        public String produced_affair_tag_id;
        public String produced_affairr_tag_title;
        public String utime;
        public String id;

        public String produced_affair_summary_permission;
        public String produced_affair_summary;

        public List<ColumnModel> summarys;
        public List<EmployeeUsersBean> users;
        public List<TagFavoriteModel> tags;


        /**
         * Reads in the same order that writeToParcel writes, starting with id; adding a field in
         * one method but not the other shifts every later value into the wrong field.
         */
        protected MachineSettingsBean(Parcel in) {
            id = in.readString();
            change_machine_affair_id = in.readString();
            change_machine_affair_name = in.readString();
            change_machine_sheet_id = in.readString();
            change_machine_affair_tag_id = in.readString();
            change_machine_affair_tag_title = in.readString();
            produced_affair_id = in.readString();
            produced_affair_name = in.readString();
            produced_sheet_id = in.readString();
            produced_affair_tag_id = in.readString();
            produced_affairr_tag_title = in.readString();
            utime = in.readString();
            produced_affair_summary_permission = in.readString();
            produced_affair_summary = in.readString();
        }

        /**
         * Public no-argument constructor for building an instance directly, outside a parcel;
         * every field starts null.
         */
        public MachineSettingsBean() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(change_machine_affair_id);
            dest.writeString(change_machine_affair_name);
            dest.writeString(change_machine_sheet_id);
            dest.writeString(change_machine_affair_tag_id);
            dest.writeString(change_machine_affair_tag_title);
            dest.writeString(produced_affair_id);
            dest.writeString(produced_affair_name);
            dest.writeString(produced_sheet_id);
            dest.writeString(produced_affair_tag_id);
            dest.writeString(produced_affairr_tag_title);
            dest.writeString(utime);
            dest.writeString(produced_affair_summary_permission);
            dest.writeString(produced_affair_summary);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MachineSettingsBean> CREATOR = new Creator<MachineSettingsBean>() {
            @Override
            public MachineSettingsBean createFromParcel(Parcel in) {
                return new MachineSettingsBean(in);
            }

            @Override
            public MachineSettingsBean[] newArray(int size) {
                return new MachineSettingsBean[size];
            }
        };
    }

    /**
     * Pause state for the machine as plain strings; it is not Parcelable, and no method here reads
     * it.
     */
    public static class Pause {
        public String pause_affair_data_id;
        public String pause_affair_id;
        public String pause_button;
        public String pause_button_error;
        public String pause_info;
        public String pause_status;
    }
}
