/*
 * Sends a lock's fields to the server to update an existing lock or add a new one, and reports the
 * outcome to the attached view. Each call shows progress first, shows the server's message on
 * failure and hides progress in onFinish.
 */
package com.quarobex.lacesecret.module.product_library.confidential.lock.edit;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class LockInfoPresenter extends BasePresent<LockInfoView> {

    public void update(String lockID, String name, String password, String time) {
        view.showProgress();
        OKHttpUtils.updateLock(lockID, name, password, time, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // The success toast is shown before doSuccess finishes the screen.
                    view.toast("修改成功");
                    view.doSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.hideProgress();
            }
        });
    }

    public void add(String name, String password, String time) {
        view.showProgress();
        OKHttpUtils.addLock(name, password, time, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // Here the screen is finished first and the toast follows.
                    view.doSuccess();
                    view.toast("添加成功");
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.hideProgress();
            }
        });
    }
}
