/*
 * Loads the cost entry columns and saves the selected ones through OKHttpUtils, reporting each
 * result back to the screen.
 */
package com.quarobex.lacesecret.module.report.settings.costentry;

import com.quarobex.lacesecret.module.bean.CostEntryBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class CostEntryPresenter extends BasePresent<CostEntryView> {


    public CostEntryPresenter() {
    }

    public void getCostEntryList() {
        view.showProgress();
        // A successful response hands its value list to showValue; otherwise the server message is
        // shown as a toast. Progress is hidden in onFinish in both cases.
        OKHttpUtils.getCostEntryList(new MyResultCallback<BaseJson<List<CostEntryBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CostEntryBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue());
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

    public void save(String columnIds) {
        view.showProgress();
        // columnIds is the comma-separated string the activity builds. Success calls showSuccess,
        // and a failure toasts the server message.
        OKHttpUtils.CostEntryUpdate(columnIds, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.showSuccess();
                }else {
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
