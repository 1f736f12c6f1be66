/*
 * Callbacks the edit presenter drives: one delivers the employees who can be notified, the other
 * signals a successful submission.
 */
package com.quarobex.lacesecret.module.work.edit;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EditWorkView extends BaseView {
    /**
     * @param list 通知人列表
     */
    void setNotice(List<EmployeeUsersBean> list);

    void submitSuccess();
}
