/*
 * Declares the three callbacks that the bill-template settings presenter uses to update its
 * screen.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface BillModelSetView extends BaseView {
    void updateSuccess();

    void showUserList(List<EmployeeUsersBean> users);

    void showBillSetMode(BillSetMode temp_id);
}
