/*
 * Adds to the base view the one callback through which the presenter delivers a loaded employee.
 */
package com.quarobex.lacesecret.module.employee.detail;

import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.mvp.BaseView;

public interface EmployeeDetailView extends BaseView {
    void showDetail(EmployeeDetailModel model);
}
