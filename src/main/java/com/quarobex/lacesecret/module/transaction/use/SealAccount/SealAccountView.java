/*
 * Callbacks the seal account presenter drives: show a loaded seal account, show the employee list,
 * and report a successful save.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface SealAccountView extends BaseView {
    void showSealAccount(SealAccount sealAccount);
    void showUserList(List<EmployeeUsersBean> mUserList);
    void updateSuccess();
}
