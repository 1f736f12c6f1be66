/*
 * Callbacks that ReportFormFilterPresenter drives: showing the field list, the refresh spinner,
 * save confirmation and the printer employee list, plus toasts from BaseView.
 */
package com.quarobex.lacesecret.module.report.filter;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface ReportFormFilterView extends BaseView {
    void showData(ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> data);

    /**
     * Set true when a screen request starts and false from its onFinish.
     */
    void setRefreshing(boolean b);

    void updateSuccess();

    void refresh();

    void showEmployee(ArrayList<EmployeeUsersBean> data);
}
