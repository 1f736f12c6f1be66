/*
 * Plain public-field holder for a report's begin setting, keyed by report_forms_id and begin_id.
 * Every field is a string, and the class has no logic or serialization hooks.
 */
package com.quarobex.lacesecret.module.bean;

public class ReportBeginSetting {

    public String report_forms_id;

    public String begin_id;

    public String begin_customer;

    public String begin_customer_name;

    public String begin_cumulative;

    public String cumulative;

    public String ctime;

    public String utime;

    /**
     * user_realname
     * string
     * 客户负责人
     */
    public String user_realname;

}
