/*
 * Public-field holder linking an id and type to a SealAccount and the employees listed in
 * allowUses.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.List;

public class EmployeeSealAccount {

    /**
     * id : 6
     * type : inner
     */

    public String id;
    public String type;
    public SealAccount sealAccount;
    public List<EmployeeUsersBean> allowUses;
}
