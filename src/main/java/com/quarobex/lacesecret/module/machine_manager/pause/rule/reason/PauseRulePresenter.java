/*
 * Loads the pause rules. It shows the refresh spinner, requests the rules through
 * OKHttpUtils.getPauseRule, passes the response value to showValue as it is, and hides the spinner
 * in onFinish. showValue treats a null value as an empty result.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.reason;

import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class PauseRulePresenter extends BasePresent<PauseRuleView>{
    public void getRuleReason() {
        view.showSwipeProgress();
        OKHttpUtils.getPauseRule(new MyResultCallback<BaseJson<List<PauseReason>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<PauseReason>, ?> listBaseJson) {
                view.showValue(listBaseJson.getValue());
            }

            @Override
            public void onFinish() {
                view.hideSwipeProgress();
            }
        });
    }
}
