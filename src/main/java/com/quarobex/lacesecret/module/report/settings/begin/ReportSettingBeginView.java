/*
 * Callbacks the presenter uses to show loaded settings, toggle refreshing and report a completed
 * update or delete.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import com.quarobex.lacesecret.module.bean.ReportBeginSetting;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface ReportSettingBeginView extends BaseView {
    void showList(ArrayList<ReportBeginSetting> list);

    void setRefreshing(boolean b);

    void updateSuccess();
}
