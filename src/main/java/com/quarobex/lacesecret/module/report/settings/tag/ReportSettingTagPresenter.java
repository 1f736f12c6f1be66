/*
 * Sends a report's tag limits to the server. The detail's limitRequestBean is serialized with Gson
 * and passed to OKHttpUtils.updateReport together with the report id. A successful BaseJson
 * reaches the view's updateSuccess. An unsuccessful body or a request error both reach
 * updateFailed with the same message, and onFinish hides the progress shown at the start.
 */
package com.quarobex.lacesecret.module.report.settings.tag;

import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class ReportSettingTagPresenter extends BasePresent<ReportSettingTagView> {

    public void updateTag(final ReportFormDetailResponse detail) {
        view.showProgress();
        Gson gson = new GsonBuilder().create();
        // Expects createLimitRequest to have run first, so that limitRequestBean reflects the
        // edited tags.
        String tag = gson.toJson(detail.limitRequestBean);
        // Only the report id and the tag JSON are supplied; the four other parameters are passed
        // as null.
        OKHttpUtils.updateReport(detail.report_forms_id, tag == null ? "" : tag,
                null, null, null, null, new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> json) {
                        if (json.isSuccess()) {
                            view.updateSuccess();
                        } else {
                            view.updateFailed("请求失败");
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        view.updateFailed("请求失败");
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });

    }
}
