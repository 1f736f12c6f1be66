/*
 * Wraps four OKHttpUtils requests for steps: load, delete, reorder and transfer. Every callback
 * checks isSuccess and either passes data or a success signal to the view, or toasts the server
 * message. Delete and reorder reload by calling getStepList(""). The activity offers those two
 * actions only while its own step_id is empty, so the same list is fetched. Transfer alone shows a
 * progress indicator and finishes through showSuccess.
 */
package com.quarobex.lacesecret.module.company_orders.setting.StepSetting;

import com.quarobex.lacesecret.module.bean.StepBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class StepSettingPresenter extends BasePresent<StepSettingView> {


    protected void getStepList(String step_id) {
        OKHttpUtils.getStepList(step_id, new MyResultCallback<BaseJson<List<StepBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<StepBean>, ?> response) {
                if (response.isSuccess()) {
                    // The value may be empty; showValue then returns without changing the screen.
                    view.showValue(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    protected void deleteStep(String step_id) {
        OKHttpUtils.deleteStep(step_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    // Reloads with an empty id, which is the edit-mode list the delete came from.
                    getStepList("");
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    protected void adjustmentStep(String step_ids) {
        OKHttpUtils.adjustmentStep(step_ids, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    // Reloads after reordering so the step numbers shown match the server's new
                    // order.
                    getStepList("");
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    public void stepTransfer(String affair_id,String source_key,String target_key){
        // Progress is shown before the request and hidden in onFinish, which is the same path for
        // success and failure.
        view.showProgress();
        OKHttpUtils.stepTransfer(affair_id,source_key,target_key,new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // showSuccess finishes the activity; the toast still follows with the server
                    // message.
                    view.showSuccess();
                    view.toast(response.getMessage());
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
