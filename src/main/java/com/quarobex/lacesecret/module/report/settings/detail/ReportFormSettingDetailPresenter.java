/*
 * Loads one report form's detail for a settings-detail screen. It shows a progress indicator,
 * requests the detail by id through the shared HTTP helper, and either passes the returned value
 * to the view or shows the server message and closes the screen.
 */
package com.quarobex.lacesecret.module.report.settings.detail;

import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class ReportFormSettingDetailPresenter extends BasePresent<ReportFormSettingDetailView> {

    /**
     * 获取报表详情
     * @param id
     */
    public void getFormDetail(String id) {
        view.showProgress();
        OKHttpUtils.getReportFormDetail(id, new MyResultCallback<BaseJson<ReportFormDetailResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<ReportFormDetailResponse, ?> response) {
                if (response.isSuccess()) {
                    view.showData(response.getValue());
                } else {
                    view.toast(response.getMessage());
                    // With no detail to display, the screen is closed after the message is shown.
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                // Hiding the progress lives in onFinish rather than in either branch, so both the
                // success and the failure path pair it with the showProgress call above.
                view.hideProgress();
            }
        });
    }
}
