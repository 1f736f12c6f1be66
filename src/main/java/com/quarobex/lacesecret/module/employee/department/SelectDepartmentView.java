/*
 * Callbacks the department presenter drives: show the grouped list, toggle the edit progress
 * dialog, and report a successful change.
 */
package com.quarobex.lacesecret.module.employee.department;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface SelectDepartmentView extends BaseView {

    void showDepartmentList(List<EmployeeBean.DepartmentsBean> departmentsBeans);

    void showEditProgress();

    void editSuccess();

    void hideEditProgress();
}
