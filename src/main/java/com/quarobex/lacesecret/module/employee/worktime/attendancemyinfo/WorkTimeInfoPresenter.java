/*
 * Loads one attendance group through OKHttpUtils.getAttendanceInfo and passes it on to the
 * work-time screen.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendancemyinfo;

import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class WorkTimeInfoPresenter extends BasePresent<WorkTimeInfoView> {
    /**
     * showProgress runs before the request, and hideProgress runs in onFinish. Only a response
     * whose isSuccess is true reaches showList. A failed response or an error leaves the screen as
     * it was.
     */
    public void getAttendanceList(String id) {
        view.showProgress();
        OKHttpUtils.getAttendanceInfo(id, new MyResultCallback<BaseJson<AttendanceInfoBean, ?>>() {
            @Override
            public void onResponse(BaseJson<AttendanceInfoBean, ?> response) {
                if (response.isSuccess()) {
                    view.showList(response.getValue());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.hideProgress();
            }

        });
    }
}
