/*
 * Callbacks through which BillUserSettingPresenter hands the form detail, employee list and custom
 * bill number to the screen.
 */
package com.quarobex.lacesecret.module.bill.setting.user;

import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.NumberBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface BillUserSettingView extends BaseView {
    void showData(BillFormDetailResponse response);

    void showEmployee(EmployeeBean bean);

    void showNumber(NumberBean bean);
}
