/*
 * Mutable, Serializable holder for one customized entry: its id, title, type and content strings,
 * a permission string, a rules object and a list of users, each read and written through a plain
 * getter and setter with no checks. Java serialization of an instance also writes rules and every
 * element of users, so their classes must be serializable too or writing fails with
 * NotSerializableException.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.List;

public class CustomizedVisibleBean implements Serializable{
    private CustomTransactionDetailBean.RulesBean rules;
    private String permission;
    private List<EmployeeUsersBean> users;
    private String customized_id;
    private String customized_content;
    private String customized_type;
    private String customized_title;

    public CustomTransactionDetailBean.RulesBean getRules() {
        return rules;
    }

    public void setRules(CustomTransactionDetailBean.RulesBean rules) {
        this.rules = rules;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean; setUsers
     * likewise keeps the caller's list rather than a copy.
     */
    public List<EmployeeUsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<EmployeeUsersBean> users) {
        this.users = users;
    }

    public String getCustomized_id() {
        return customized_id;
    }

    public void setCustomized_id(String customized_id) {
        this.customized_id = customized_id;
    }

    public String getCustomized_content() {
        return customized_content;
    }

    public void setCustomized_content(String customized_content) {
        this.customized_content = customized_content;
    }

    public String getCustomized_type() {
        return customized_type;
    }

    public void setCustomized_type(String customized_type) {
        this.customized_type = customized_type;
    }

    public String getCustomized_title() {
        return customized_title;
    }

    public void setCustomized_title(String customized_title) {
        this.customized_title = customized_title;
    }
}
