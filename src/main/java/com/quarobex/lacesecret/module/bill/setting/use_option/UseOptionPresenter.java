/*
 * Sends rules JSON for a bill through OKHttpUtils.updateBill, with null in the other three value
 * slots. Progress is shown before the request and hidden in onFinish. A successful response calls
 * the view's save, and a failed one toasts the server message.
 */
package com.quarobex.lacesecret.module.bill.setting.use_option;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class UseOptionPresenter extends BasePresent<UseOptionView> {

    public void save(String bill_id, String rulesBean) {
        view.showProgress();
        OKHttpUtils.updateBill(bill_id, null, null, rulesBean, null, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.save();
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
