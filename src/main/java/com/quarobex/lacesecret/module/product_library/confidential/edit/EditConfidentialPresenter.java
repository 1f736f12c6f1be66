/*
 * Bridges the edit screen to the network calls in OKHttpUtils: it loads a cabinet for display and
 * sends the form as an add or an update. Each call shows progress first and hides it in the
 * callback's onFinish; on a failed response the server message is toasted. The form values are
 * read from the view at the moment add or update is called, so later edits don't change a request
 * already sent.
 */
package com.quarobex.lacesecret.module.product_library.confidential.edit;

import com.quarobex.lacesecret.module.bean.CabinetInfo;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class EditConfidentialPresenter extends BasePresent<EditConfidentialView> {
    /**
     * Called with the activity's cabinet_id; on success the value fills the form through
     * showAccountInfo.
     */
    public void getCabinetInfo(String account_id) {
        view.showProgress();

        OKHttpUtils.getCabinetInfo(account_id, new MyResultCallback<BaseJson<CabinetInfo, ?>>() {

            @Override
            public void onResponse(BaseJson<CabinetInfo, ?> response) {
                // The response value goes to the view only when the request succeeded.
                if (response.isSuccess()) {
                    view.showAccountInfo(response.getValue());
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

    public void update(String cabinet_id) {
        view.showProgress();
        // Sends the id with the name, the permission, the user list with its trailing placeholder,
        // and the comma-joined lock ids and product ids.
        OKHttpUtils.CabinetUpdate(cabinet_id, view.getCabinetName(),
                view.getUsePermission(), view.getUsers(), view.getLockIds(), view.getProductIds(), new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            // Success calls finished, which sets RESULT_OK and closes the screen.
                            view.finished();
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

    public void add() {
        view.showProgress();
        // Sends the same fields as update but with no cabinet id.
        OKHttpUtils.CabinetAdd(view.getCabinetName(),
                view.getUsePermission(), view.getUsers(), view.getLockIds(), view.getProductIds(), new MyResultCallback<BaseJson<?, ?>>() {

                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.finished();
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
