/*
 * Callbacks through which the presenter delivers grouped departments, help text with an add
 * permission flag, and load completion.
 */
package com.quarobex.lacesecret.module.employee.list;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EmployeeListView extends BaseView {
    void showEmployeeList(List<EmployeeBean.DepartmentsBean> departments);
    void showHelpText(String text,boolean isAdd);
    void loadFinish();
}
