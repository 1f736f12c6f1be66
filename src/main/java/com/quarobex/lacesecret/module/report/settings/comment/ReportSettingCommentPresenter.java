/*
 * Sends an edited comment list to the server, for either a report or a bill. Each save overload
 * turns the comment list into a JSON string with Gson, shows progress, and calls a different
 * OKHttpUtils update method keyed by the object's id. On success the callback tells the view to
 * finish; otherwise it shows the server's message. onFinish hides the progress indicator in both
 * cases.
 */
package com.quarobex.lacesecret.module.report.settings.comment;

import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;

public class ReportSettingCommentPresenter extends BasePresent<ReportSettingCommentView> {

    // 保存报表备注
    public void save(ReportFormDetailResponse reportDetail) {
        Gson gson = new GsonBuilder().create();
        // The whole list, with each bean's fields, becomes one JSON array string that is sent as
        // the description argument.
        String desc = gson.toJson(reportDetail.report_forms_desc);
        // showProgress runs before the request so that hideProgress in onFinish has a matching
        // call.
        view.showProgress();
        if (desc == null) {
            desc = "";
        }
        // Only the report id and the description are passed; every other argument is null.
        OKHttpUtils.updateReport(reportDetail.report_forms_id, null,
                desc,
                null, null, null, new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.editSuccess();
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


    // 保存单据备注
    public void save(BillFormDetailResponse billDetail) {
        Gson gson = new GsonBuilder().create();
        // Follows the same flow as the report overload, but uses bill_desc, bill_id and
        // updateBill.
        String desc = gson.toJson(billDetail.bill_desc);
        view.showProgress();
        if (desc == null) {
            desc = "";
        }
        OKHttpUtils.updateBill(billDetail.bill_id, null,
                desc, null, null, new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.editSuccess();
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
