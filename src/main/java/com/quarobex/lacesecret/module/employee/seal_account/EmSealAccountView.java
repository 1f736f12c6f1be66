/*
 * Callbacks the presenter uses to hand a loaded account and its allowed employees to the screen,
 * and to signal a successful save.
 */
package com.quarobex.lacesecret.module.employee.seal_account;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EmSealAccountView extends BaseView {
    void updateSuccess();

    void showSealAccount(SealAccount sealAccount);

    void setEmployor(List<EmployeeUsersBean> allowUses);
}
