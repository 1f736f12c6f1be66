/*
 * Loads and saves an employee's seal account through OKHttpUtils for the attached view. Each call
 * shows progress first and hides it in onFinish. On success, a load passes the account and then
 * the allowed employees to the view, and a save tells the view to finish. A failed response shows
 * the server's message.
 */
package com.quarobex.lacesecret.module.employee.seal_account;

import android.util.Log;

import com.quarobex.lacesecret.module.bean.EmployeeSealAccount;
import com.quarobex.lacesecret.module.bean.SealAccount;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.google.gson.GsonBuilder;
import com.quavivio.library.base.BaseJson;

public class EmSealAccountPresenter extends BasePresent<EmSealAccountView> {
    public void updateEmSealAccount(String type, String id, SealAccount sealAccount) {
        view.showProgress();
        // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping them.
        // setExclusionStrategies with no arguments adds no exclusions.
        String sealJson = new GsonBuilder().setExclusionStrategies().serializeNulls().create().toJson(sealAccount);
        OKHttpUtils.updateEmSealAccount(type, id, sealJson, new MyResultCallback<BaseJson<?, ?>>() {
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

    public void getEmSealAccount(String type, String id) {
        view.showProgress();
        Log.d("type", "getEmSealAccount: " + type + "===" + id);
        OKHttpUtils.getEmSealAccount(type, id, new MyResultCallback<BaseJson<EmployeeSealAccount, ?>>() {
            @Override
            public void onResponse(BaseJson<EmployeeSealAccount, ?> response) {
                if (response.isSuccess()) {
                    // The account goes to the view before allowUses, so the adapter exists before
                    // the employee list arrives.
                    view.showSealAccount(response.getValue().sealAccount);
                    view.setEmployor(response.getValue().allowUses);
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
