/*
 * Sends a bill update through OKHttpUtils.updateBill that passes only request.bill_id and an empty
 * string, with null for the other three values. A successful response calls the view's
 * editSuccess, a failed one shows the server message as a toast, and onFinish hides the progress
 * indicator.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class BillSettingModelPresenter extends BasePresent<BillSettingModelView> {

    public void save(final BillFormDetailResponse request) {
        OKHttpUtils.updateBill(request.bill_id, null, "", null, null, new MyResultCallback<BaseJson<?, ?>>() {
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
