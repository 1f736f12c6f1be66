/*
 * Runs the network calls behind a seal account screen: loading the employee list, loading the
 * current seal account, and saving one as a report, a bill or an order. Every method shows
 * progress on the view, hands a MyResultCallback to OKHttpUtils, sends a successful result to a
 * view method, and hides progress in onFinish. Three of the methods that get a response toast the
 * server message when it reports failure. Each call uses the view field from BasePresent without a
 * null check, so a view must be attached before any method is called.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class SealAccountPresenter extends BasePresent<SealAccountView> {

    /**
     * Successful responses pass only the users list inside the returned EmployeeBean to the view.
     */
    public void getAllEmployeeList() {
        view.showProgress();
        OKHttpUtils.getEmployeeList("1", "",
                new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {

                    @Override
                    public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> response) {
                        if (response.isSuccess()) {
                            view.showUserList(response.getValue().users);
                        } else {
                            view.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Hiding progress here rather than in onResponse keeps the show from the
                        // start of the method paired with one hide in the callback's finishing
                        // step.
                        view.hideProgress();
                    }
                });
    }

    /**
     * Sends the seal account as JSON under the given data_id; on a failed response it shows no
     * toast, unlike the other save methods.
     */
    public void saveReport(String data_id, SealAccount sealAccount) {
        view.showProgress();
        // serializeNulls writes null fields of SealAccount as JSON nulls instead of dropping them,
        // and setExclusionStrategies with no arguments adds no exclusions.
        Gson gson = new GsonBuilder().setExclusionStrategies().serializeNulls().create();
        // The four nulls leave those parameters empty, and the serialized seal account goes in the
        // sixth argument.
        OKHttpUtils.updateReport(data_id, null, null, null, null,
                gson.toJson(sealAccount), new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.updateSuccess();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Same JSON payload as saveReport but sent through updateBill, and a failed response is
     * toasted.
     */
    public void saveBill(String data_id, SealAccount sealAccount) {
        view.showProgress();
        Gson gson = new GsonBuilder().setExclusionStrategies().serializeNulls().create();
        OKHttpUtils.updateBill(data_id, null, null, null, gson.toJson(sealAccount), new MyResultCallback<BaseJson<?, ?>>() {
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

    /**
     * Sends no data id, only the serialized seal account.
     */
    public void saveOrder(SealAccount sealAccount) {
        view.showProgress();
        Gson gson = new GsonBuilder().setExclusionStrategies().serializeNulls().create();
        OKHttpUtils.updateDocumentarySeal(gson.toJson(sealAccount), new MyResultCallback<BaseJson<?, ?>>() {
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

    /**
     * On success the response value is already a SealAccount and goes straight to the view.
     */
    public void getDocumentarySeal() {
        view.showProgress();
        OKHttpUtils.getDocumentarySeal(new MyResultCallback<BaseJson<SealAccount, ?>>() {

            @Override
            public void onResponse(BaseJson<SealAccount, ?> response) {
                if (response.isSuccess()) {
                    view.showSealAccount(response.getValue());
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
