/*
 * Contract between the account edit screen and its presenter: getters supply form values for add
 * and update, and callbacks show loaded data or close the screen.
 */
package com.quarobex.lacesecret.module.report.settings.account.edit;

import com.quarobex.lacesecret.module.bean.AccountBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EditAccountView extends BaseView {

    String getUsePermission();

    String getAccountName();

    String getAccountNo();

    String getAccountBankName();

    String getCumulative();

    List<EmployeeUsersBean> getUsers();

    void editSuccess();

    void showAccountInfo(AccountBean result);

    void finished();
}
