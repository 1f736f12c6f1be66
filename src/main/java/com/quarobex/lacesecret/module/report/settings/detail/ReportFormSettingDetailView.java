/*
 * Contract through which the detail presenter hands a loaded report form detail to its screen.
 */
package com.quarobex.lacesecret.module.report.settings.detail;

import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.mvp.BaseView;

public interface ReportFormSettingDetailView extends BaseView {
    void showData(ReportFormDetailResponse formDetailResponse);
}
