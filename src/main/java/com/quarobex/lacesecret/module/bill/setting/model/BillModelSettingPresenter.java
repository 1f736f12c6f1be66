/*
 * Runs the two network calls for the bill-template settings screen. It shows progress before each
 * request and hides it in onFinish. Each call reports success to the view, or shows the server
 * message as a toast.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class BillModelSettingPresenter extends BasePresent<BillModelSetView> {

    // 获取用户列表
    public void getAllEmployeeList() {
        view.showProgress();
        OKHttpUtils.getEmployeeList("1", "", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean
                .ExtraBean>>() {

            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> json) {
                if (json.isSuccess()) {
                    List<EmployeeUsersBean> employeeList = json.getValue().users;
                    // The list goes to showUserList, which filters it with the screen's rule bean.
                    view.showUserList(employeeList);
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void saveSetting(String bill_id, BillSetMode model) {
        view.showProgress();
        // No exclusion strategies are passed, and Expose is not enforced, so every field is
        // written, isExist included. serializeNulls keeps null fields, so a null unified is sent
        // as "unified":null.
        Gson gson = new GsonBuilder().setExclusionStrategies().serializeNulls().create();
        String account_data = gson.toJson(model);
        // The three null arguments leave the call's other parameters unset; only the serialized
        // model is sent with the bill id.
        OKHttpUtils.updateBill(bill_id, account_data, null, null, null, new MyResultCallback<BaseJson<?,
                ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if (json.isSuccess()) {
                    // Success ends the screen through updateSuccess; failure keeps it open with
                    // the server message shown.
                    view.updateSuccess();
                } else {
                    view.toast(json.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

        });
    }

}
