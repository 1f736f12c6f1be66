/*
 * Runs the reminder settings requests for ReminderView. Each request shows progress, calls the
 * matching OKHttpUtils method and passes results back through the view inherited from BasePresent.
 * Loading hands a successful response's value to showValue. Saving caches two of the saved fields
 * in SPUtil and tells the view to close.
 */
package com.quarobex.lacesecret.module.personal.reminder;

import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class ReminderPresenter extends BasePresent<ReminderView> {

    public void getReminderInfo(){
        // The progress shown here is hidden in the callback's onFinish.
        view.showProgress();
        OKHttpUtils.getReminderInfo(new MyResultCallback<BaseJson<ReminderBean,?>>(){

            @Override
            public void onResponse(BaseJson<ReminderBean,?> response) {
                // On a failed response showValue is not called, so the screen keeps its current
                // labels.
                if(response.isSuccess()){
                    view.showValue(response.getValue());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
    public void updateReminder(final ReminderBean reminderBean){
        view.showProgress();
        OKHttpUtils.updateReminderInfo(reminderBean, new MyResultCallback<BaseJson<ReminderBean,?>>(){

            @Override
            public void onResponse(BaseJson<ReminderBean,?> response) {
                if(response.isSuccess()){
                    // Stores the image shear and copy order from the bean that was sent, not from
                    // the response, so later reads from SPUtil match what was saved.
                    SPUtil.getInstance().putProductImageShear(reminderBean.getProduct_image_shear());
                    SPUtil.getInstance().putDocumentary_copy_order(reminderBean.getDocumentary_copy_order());
                    view.finished();
                }
                // The server message is shown after both success and failure.
                view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

        });
    }

}
