/*
 * Runs the step screen's network calls and sends the results back through StepInfoView.
 * getStepInfo passes a successful reply's value to showValue. addInfo and updateInfo call
 * success() on a successful reply, and every failed reply shows the server's message as a toast.
 * The two save calls show progress before the request and hide it in onFinish.
 */
package com.quarobex.lacesecret.module.company_orders.setting.stepinfo;

import com.quarobex.lacesecret.module.bean.StepInfoBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class StepInfoPresenter extends BasePresent<StepInfoView> {

    public StepInfoPresenter() {
    }

    /**
     * The load shows no progress indicator, and a failed reply only produces a toast.
     */
    public void getStepInfo(final String step_id) {
        OKHttpUtils.getStepInfo(step_id, new MyResultCallback<BaseJson<StepInfoBean, ?>>() {
            @Override
            public void onResponse(BaseJson<StepInfoBean, ?> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

        });
    }

    /**
     * boundMember receives the comma-joined tag ids from the activity.
     */
    public void updateInfo(String step_id, String step_name, String affairIds, String boundMember) {
        view.showProgress();
        OKHttpUtils.updateStepInfo(step_id, step_name, affairIds, boundMember, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // hideProgress sits in onFinish, not in onResponse, so it does not depend on which
                // reply branch ran.
                view.hideProgress();
            }
        });
    }

    public void addInfo(String step_name, String affairIds, String boundMember) {
        view.showProgress();
        OKHttpUtils.addStepInfo(step_name, affairIds, boundMember, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success();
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
