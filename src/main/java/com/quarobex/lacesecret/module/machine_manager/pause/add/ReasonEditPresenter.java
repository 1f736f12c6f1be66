/*
 * Runs the network calls behind the pause-reason edit screen and reports back through
 * ReasonEditView. getPauseInfo loads an existing reason into the form. add and update read the
 * name, permission and users from the view at the moment they are called, then close the screen on
 * success. A response that is not a success is shown as a toast with its message.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.add;

import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class ReasonEditPresenter extends BasePresent<ReasonEditView> {

    /**
     * Only this request shows and hides progress; add and update change no indicator.
     */
    public void getPauseInfo(String stopReasonId) {
        view.showProgress();
        OKHttpUtils.getPauseInfo(stopReasonId, new MyResultCallback<BaseJson<PauseReasonBean,?>>(){

            @Override
            public void onResponse(BaseJson<PauseReasonBean, ?> response) {
                if (response.isSuccess()) {
                    view.showInfo(response.getValue());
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

    public void update() {
        // The reason id comes first here; add sends the same fields without one.
        OKHttpUtils.pauseReasonEdit(view.getReasonId(), view.getReasonName(), view.getPermission(), view.getUsers(), new MyResultCallback<BaseJson<PauseReason, ?>>() {

            @Override
            public void onResponse(BaseJson<PauseReason, ?> response) {
                if (response.isSuccess()) {
                    // update hands the saved reason back to the caller, while add calls finished
                    // with no result object.
                    view.finish(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void add() {
        OKHttpUtils.pauseReasonAdd(view.getReasonName(), view.getPermission(), view.getUsers(), new MyResultCallback<BaseJson<PauseReasonBean, ?>>() {
            @Override
            public void onResponse(BaseJson<PauseReasonBean, ?> response) {
                if (response.isSuccess()) {
                    view.finished();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
