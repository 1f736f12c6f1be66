/*
 * Carries a visibility selection: a permission string, chosen users, an objectKeys string, and
 * groups, companies and contacts typed with CustomerResponse's nested classes. coverToCompany
 * repeats CustomerResponse.coverToCompany over these lists to build a CustomerByCompanyBean.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerVisibleBean implements Serializable {
    private String permission;
    public List<EmployeeUsersBean> users;
    public String objectKeys;
    public List<CustomerResponse.Group> groups = new ArrayList<>();
    public List<CustomerResponse.CustomerCompany> customerCompanys = new ArrayList<>();
    public List<CustomerResponse.CustomerUser> customers = new ArrayList<>();

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * getPerUsers and setPerUsers read and replace the public users field, so callers reach the
     * same list through either path.
     */
    public List<EmployeeUsersBean> getPerUsers() {
        return users;
    }

    public void setPerUsers(List<EmployeeUsersBean> users) {
        this.users = users;
    }

    public String getObjectKeys() {
        return objectKeys;
    }

    public void setObjectKeys(String objectKeys) {
        this.objectKeys = objectKeys;
    }

    /**
     * Walks groups, then contacts, then companies, creating one converted element per entry. The
     * lists start empty, so an untouched bean appends nothing to the view.
     */
    public CustomerByCompanyBean coverToCompany() {
        CustomerByCompanyBean customerByCompanyBean = new CustomerByCompanyBean();
        for (CustomerResponse.Group group : groups) {
            customerByCompanyBean.groups.add(group.coverToCompanyGroup());
        }

        for (CustomerResponse.CustomerUser customerUser : customers) {
            customerByCompanyBean.customers.add(customerUser.coverToCompanyUser());
        }

        for (CustomerResponse.CustomerCompany customerCompany : customerCompanys) {
            customerByCompanyBean.customerCompanys.add(customerCompany.coverToCompanyCompany());
        }
        return customerByCompanyBean;
    }
}
