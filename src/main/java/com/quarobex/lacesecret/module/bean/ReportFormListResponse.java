/*
 * Shape of a report form list response on top of BaseRuleBean: a role id and groups of report
 * forms, each group holding its ReportFormsBean entries. Gson fills reportFormsList from the JSON
 * key ReportFormsList through @SerializedName.
 */
package com.quarobex.lacesecret.module.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportFormListResponse extends BaseRuleBean {


    public String role_id;
    @SerializedName("ReportFormsList")
    public List<ReportFormsListBean> reportFormsList;


    public static class ReportFormsListBean {

        public String report_forms_group_id;

        public String report_forms_group_notes;

        public String report_forms_group_title;

        public List<ReportFormsBean> reportForms;
    }

    public static class ReportFormsBean {
        public String report_forms_id;
        public String report_forms_group_id;
        public String report_forms_group_title;
        // item的状态
        public int size;
        // 是否显示全部
        public boolean show;

        /**
         * Sets the group keys plus the local size and show values; note that show comes before
         * size in the parameter list. report_forms_count, report_forms_title, can_picture,
         * can_print and utime stay null until assigned.
         */
        public ReportFormsBean(String report_forms_id, String report_forms_group_id, String report_forms_group_title, boolean show, int size) {
            this.report_forms_id = report_forms_id;
            this.report_forms_group_id = report_forms_group_id;
            this.report_forms_group_title = report_forms_group_title;
            this.size = size;
            this.show = show;
        }

        public String report_forms_count;
        public String report_forms_title;

        public String can_picture;
        public String can_print;
        public String utime;

    }


}
