/*
 * Loads one machine's pause rule and saves edits to it over HTTP for RuleEditView. Both calls show
 * the progress indicator first and hide it in onFinish. A response that is not isSuccess shows its
 * message as a toast and leaves the screen unchanged. update reads the rule id, permission and
 * users from the view at call time, so the view's current state is what gets sent.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.add;

import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.bean.PauseReasonBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class RuleEditPresenter extends BasePresent<RuleEditView> {

    public void getRuleInfo(String machine_id) {
        view.showProgress();
        OKHttpUtils.getRuleInfo(machine_id, new MyResultCallback<BaseJson<PauseReasonBean, ?>>() {
            @Override
            public void onResponse(BaseJson<PauseReasonBean, ?> response) {
                if(response.isSuccess()){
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
        view.showProgress();
        // On success the view closes with the returned PauseReason as its result.
        OKHttpUtils.pauseRuleEdit(view.getRuleId(), view.getPermission(), view.getUsers(), new MyResultCallback<BaseJson<PauseReason, ?>>() {
            @Override
            public void onResponse(BaseJson<PauseReason, ?> response) {
                if(response.isSuccess()){
                    view.finish(response.getValue());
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
