/*
 * Calls from WorkTimeInfoPresenter back to the screen: showList gets a loaded record, and success
 * carries no data.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendancemyinfo;

import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface WorkTimeInfoView extends BaseView {
    void showList(AttendanceInfoBean bean);

    void success();

}
