package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * Every scalar, including numeric ids and type codes, is held as a String, as in the sample where
 * work_type is 0.
 */
public class WorkDetailBean {

    /**
     * work_id : 1
     * work_theme : 工作主题
     * work_type : 0
     * work_name : 交办
     * work_object_type : 2
     * work_objects : [{"department_id":"16","user_id":"392"},{"department_id":"11","user_id":"591"}]
     * reminder : 1小时前
     * affair : {"affair_id":"1102","work_data_id":"203","affair_name":"客户合同录单"}
     * ctime : 10月12日 12:00
     */

    public String work_id;
    public String work_theme;
    public String work_type;
    public String work_name;
    public String work_object_type;
    public String reminder;
    public AffairBean affair;
    public String ctime;
    /**
     * One entry per recipient; each sample entry pairs a department_id with a user_id.
     */
    public List<EmployeeUsersBean> work_objects;

    /**
     * Identifies the affair record and its data row that are attached to this work item.
     */
    public static class AffairBean {
        /**
         * affair_id : 1102
         * work_data_id : 203
         * affair_name : 客户合同录单
         */

        public String affair_id;
        public String work_data_id;
        public String affair_name;
    }
}
