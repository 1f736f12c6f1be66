/*
 * Public-field holder for a bill subtitle id and name with its EmployeeUsersBean users.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class SubtitleBean {
    public String bill_subtitle_id;
    public String bill_subtitle_name;
    public List<EmployeeUsersBean> users;
}
