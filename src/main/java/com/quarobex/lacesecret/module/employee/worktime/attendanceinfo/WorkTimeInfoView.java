/*
 * Callbacks WorkTimeInfoPresenter invokes: showList with one loaded AttendanceInfoBean, and
 * success after an add or update succeeds.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendanceinfo;

import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface WorkTimeInfoView extends BaseView {

    void showList(AttendanceInfoBean result);

    void success();
}
