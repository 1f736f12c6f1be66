/*
 * What the rule edit screen gives its presenter: showing a loaded rule, the rule id, permission
 * and users to save, and two ways to close with a result.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.add;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface RuleEditView extends BaseView {

    void showInfo(PauseReasonBean value);

    String getPermission();

    List<EmployeeUsersBean> getUsers();

    String getRuleId();

    void finish(PauseReason pauseReasonBean);

    void finished();
}
