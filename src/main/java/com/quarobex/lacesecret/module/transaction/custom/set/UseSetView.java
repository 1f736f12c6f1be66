/*
 * Callbacks through which UsePresenter hands the screen the full employee list and the allowed
 * subset.
 */
package com.quarobex.lacesecret.module.transaction.custom.set;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface UseSetView extends BaseView {

    void showUserList(List<EmployeeUsersBean> users);
    void showUserList1(List<EmployeeUsersBean> users);
}
