/*
 * Loads the configurable bill list for the settings screen and passes it to the view, or toasts
 * the server message on failure. The refresh indicator is set on before the request and reset in
 * onAfter whatever the outcome. It uses the view field inherited from BasePresent.
 */
package com.quarobex.lacesecret.module.bill.setting.list;

import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class BillSettingListPresenter extends BasePresent<BillSettingListView> {

    public void setBillList() {
        // The spinner is switched on here and only switched off in onAfter, so it clears on both
        // success and failure.
        view.setRefreshing(true);
        OKHttpUtils.setBillList(new MyResultCallback<BaseJson<BillListResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<BillListResponse, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showBillList(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onAfter() {
                view.setRefreshing(false);
            }
        });
    }
}
