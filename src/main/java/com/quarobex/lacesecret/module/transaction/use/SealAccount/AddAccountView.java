/*
 * Lets the presenter hand a fetched employee list to the screen that shows it.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface AddAccountView extends BaseView {
    void showValue(List<EmployeeUsersBean> value);
}
