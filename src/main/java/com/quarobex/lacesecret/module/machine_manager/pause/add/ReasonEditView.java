package com.quarobex.lacesecret.module.machine_manager.pause.add;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

/**
 * Contract between the reason edit screen and its presenter: show loaded data, supply the form's
 * current name, permission, users and id, and close after saving, with or without the saved
 * reason.
 */
interface ReasonEditView extends BaseView {
    void showInfo(PauseReasonBean body);

    String getReasonName();

    String getPermission();

    List<EmployeeUsersBean> getUsers();

    String getReasonId();

    void finish(PauseReason resultBean);

    void finished();
}
