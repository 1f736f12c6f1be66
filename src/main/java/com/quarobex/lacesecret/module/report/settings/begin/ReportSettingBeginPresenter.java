/*
 * Runs the three server calls for opening-balance settings and reports the outcomes to the
 * attached view. Each call switches a busy indicator on first and off again in onFinish, success
 * or not. Success either hands over the list or signals updateSuccess, while failure shows the
 * server message. Every method uses the view field directly, so a view must be attached before any
 * call.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import com.quarobex.lacesecret.module.bean.ReportBeginSetting;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class ReportSettingBeginPresenter extends BasePresent<ReportSettingBeginView> {

    public void getBeginList(int page, String sortbyId) {

        // The list load uses the pull-to-refresh indicator rather than the progress dialog.
        view.setRefreshing(true);
        OKHttpUtils.getBeginList(page, sortbyId, null, new MyResultCallback<BaseJson<ArrayList<ReportBeginSetting>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<ReportBeginSetting>, ?> response) {
                if (response.isSuccess()) {
                    view.showList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    public void updateBegin(String id, double value) {
        view.showProgress();
        // The double goes to the server as text through string concatenation, so 5 is sent as 5.0.
        OKHttpUtils.updateReportBegin(id, value + "", new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.updateSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });

    }

    public void deleteBegin(String id) {
        view.showProgress();
        OKHttpUtils.deleteReportBegin(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // Delete shows the server message on success as well as on failure, before the
                    // view refreshes.
                    view.toast(response.getMessage());
                    view.updateSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });

    }
}
