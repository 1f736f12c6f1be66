/*
 * Callbacks WorkTimePresenter invokes: showList with the fetched attendance entries, and
 * refreshing(false) when a list request finishes.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import com.quarobex.lacesecret.module.bean.AttendanceBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WorkTimeView extends BaseView {
    void showList(List<AttendanceBean> list);

    void refreshing(boolean b);
}
