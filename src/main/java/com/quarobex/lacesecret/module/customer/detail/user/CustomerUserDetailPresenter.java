/*
 * Drives a customer detail screen: getCustomerInfo loads a customer and passes it to the view, and
 * setRepresentative posts a representative change and then reloads the customer on success so the
 * screen shows fresh data. Both report back through the view field inherited from BasePresent,
 * which is used without a null check.
 */
package com.quarobex.lacesecret.module.customer.detail.user;

import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class CustomerUserDetailPresenter extends BasePresent<CustomerUserDetailView> {

    public void setRepresentative(String userId, final String customerId, final String rep) {
        OKHttpUtils.setRepresentative(userId, new MyResultCallback<BaseJson<?, ?>>(){
            @Override
            public void onResponse(BaseJson<?, ?> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    view.toast(json.getMessage());
                    // rep is passed as getCustomerInfo's userId, so the reload is fetched for the
                    // representative just set and setInfo receives that id.
                    getCustomerInfo(customerId, rep);
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Parameter order is customerId then userId, while OKHttpUtils.getCustomerInfo takes userId
     * first.
     */
    public void getCustomerInfo(String customerId, final String userId) {
        view.showProgress();
        OKHttpUtils.getCustomerInfo(userId, customerId, new MyResultCallback<BaseJson<CustomerDetailResponse, ?>>() {
            public void onResponse(BaseJson<CustomerDetailResponse, ?> json) {
                if (json.isSuccess()) {
                    view.setInfo(json.getValue(), userId);
                } else {
                    view.toast(json.getMessage());
                    // A failed load closes the screen rather than leave it without customer data.
                    view.finish();
                }

            }

            // Hides the progress shown at the start of the request.
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
