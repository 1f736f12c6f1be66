/*
 * Fetches the reminder settings for a work id over HTTP. On success it hands the reminder to the
 * view's `showInfo`; otherwise it toasts the server message.
 */
package com.quarobex.lacesecret.module.work.notice.detail;

import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class WorkNoticeDetailPresenter extends BasePresent<WorkNoticeDetailView> {

    public void getWorkReminderInfo(String work_id) {
        // The progress indicator shown here is hidden in `onFinish`, whatever the outcome.
        view.showProgress();
        OKHttpUtils.getWorkReminderInfo(work_id, new MyResultCallback<BaseJson<WorkSubmitBean.ReminderBean, ?>>() {

            @Override
            public void onResponse(BaseJson<WorkSubmitBean.ReminderBean, ?> response) {
                if (response.isSuccess()) {
                    // `getValue` gives the reminder carried in the response body.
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
}
