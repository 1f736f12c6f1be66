/*
 * Plain holder for a customer group's ids, title, notes, status, permission and member list; its
 * only constructor sets permission and leaves everything else null.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class CustomerGroupInfoBean {
    public String customer_category_id;
    public String title;
    public String companyId;
    public String userId;
    public String notes;
    public String status;
    public String id;
    public String permission;
    public List<EmployeeUsersBean> users;

    public CustomerGroupInfoBean(String permission) {
        this.permission = permission;
    }

}
