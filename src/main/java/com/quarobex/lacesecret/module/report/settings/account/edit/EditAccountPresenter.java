/*
 * Presenter that turns EditAccountView input into account requests through OKHttpUtils and sends
 * the outcome back to the view. getAccountInfo fills the form. add and update read every field
 * from the view at the moment they are called, and on success they call view.finished(); otherwise
 * they toast the server message.
 */
package com.quarobex.lacesecret.module.report.settings.account.edit;

import com.quarobex.lacesecret.module.bean.AccountBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class EditAccountPresenter extends BasePresent<EditAccountView> {

    public void getAccountInfo(String accountId) {
        // The progress indicator is hidden in onFinish; only the load shows one, not add or
        // update.
        view.showProgress();
        OKHttpUtils.getAccountInfo(accountId, new MyResultCallback<BaseJson<AccountBean, ?>>() {
            @Override
            public void onResponse(BaseJson<AccountBean, ?> response) {
                view.showAccountInfo(response.getValue());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void update(String accountId) {
        // The user list comes from getUsers, including the activity's trailing placeholder entry.
        OKHttpUtils.accountUpdate(accountId, view.getAccountName(), view.getUsePermission(), view.getUsers(),
                view.getAccountBankName(), view.getAccountNo(), view.getCumulative(), new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        if (response.isSuccess()) {
                            view.finished();
                        } else
                            view.toast(response.getMessage());
                    }
                });
    }

    public void add() {
        OKHttpUtils.accountAdd(view.getAccountName(), view.getUsePermission(), view.getUsers(),
                view.getAccountBankName(), view.getAccountNo(), view.getCumulative(), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.finished();
                } else
                    view.toast(response.getMessage());
            }
        });
    }
}
