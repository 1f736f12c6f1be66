/*
 * Sends an edited production record to the server and reports the outcome on the attached view. A
 * successful reply shows its message and closes the screen. A failed reply or a transport error
 * only shows a toast, so the user stays on the form and can try again.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.mvp.BaseView;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class ChangeRecordPresent<B> extends BasePresent<BaseView> {
    public void setMachineRecordUpdate(String[] date, String id) {
        OKHttpUtils.setMachineRecordUpdate(date, id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // The base callback's handling runs before the reply is inspected.
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    view.finish();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
