/*
 * Loads the machine model list and reports each stage to the view. It shows the spinner first,
 * then passes the list on a successful response or toasts the server message otherwise. A request
 * error toasts the exception message, and onFinish hides the spinner.
 */
package com.quarobex.lacesecret.module.transaction.use.machine_model;

import com.quarobex.lacesecret.module.bean.MachineModelBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

import okhttp3.Request;

public class MachineModelListPresenter extends BasePresent<MachineModelListView> {
    public void getData() {
        view.showProgress();
        OKHttpUtils.getMachineModelList(new MyResultCallback<BaseJson<ArrayList<MachineModelBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<MachineModelBean>, ?> beanBaseJson) {
                if (beanBaseJson.isSuccess()) {
                    view.showList(beanBaseJson.getValue());
                } else {
                    view.toast(beanBaseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                // hideProgress sits here rather than in onResponse or onError, so one place stops
                // the spinner for both outcomes.
                super.onFinish();
                view.hideProgress();
            }
        });
    }
}
