/*
 * Holds one account record as string fields plus a list of user entries, with a getter and setter
 * for each field. It is Serializable, so it can be passed whole, for example in an Intent extra or
 * a Bundle.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.List;

public class AccountBean implements Serializable {
    /**
     * Every value, including the ids and the cumulative figure, is kept as a string, so arithmetic
     * or numeric comparison needs parsing first.
     */
    private String account_id;
    private String account_cumulative;
    private String account_bank_name;
    private String account_bank_number;
    private String account_name;
    private String utime;
    private String permission;
    private String see_user_ids;
    private String user_realname;
    /**
     * Serializing the bean also serializes this list, so the elements of a non-empty list must
     * themselves be Serializable for the write to succeed.
     */
    private List<EmployeeUsersBean> users;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_bank_name() {
        return account_bank_name;
    }

    public void setAccount_bank_name(String account_bank_name) {
        this.account_bank_name = account_bank_name;
    }

    public String getAccount_bank_number() {
        return account_bank_number;
    }

    public void setAccount_bank_number(String account_bank_number) {
        this.account_bank_number = account_bank_number;
    }

    public String getAccount_cumulative() {
        return account_cumulative;
    }

    public void setAccount_cumulative(String account_cumulative) {
        this.account_cumulative = account_cumulative;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getSee_user_ids() {
        return see_user_ids;
    }

    public void setSee_user_ids(String see_user_ids) {
        this.see_user_ids = see_user_ids;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public List<EmployeeUsersBean> getUsers() {
        // Returns the stored list itself, not a copy; it is null if it was never set.
        return users;
    }

    public void setUsers(List<EmployeeUsersBean> users) {
        // Stores the reference as given, so later changes made through the caller's list show up
        // in this bean.
        this.users = users;
    }
}
