/*
 * Loads, updates and creates one attendance record through OKHttpUtils, and reports to the
 * inherited WorkTimeInfoView. Each request shows progress before sending and hides it in onFinish.
 * Add and update share the same handling: on success they call success and then toast the server
 * message, and otherwise they toast the message alone.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendanceinfo;

import com.quarobex.lacesecret.module.bean.AttendanceInfoBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class WorkTimeInfoPresenter extends BasePresent<WorkTimeInfoView> {
    /**
     * Loads a single AttendanceInfoBean for attendance_id, not a list.
     */
    public void getAttendanceList(String attendance_id){
        view.showProgress();
        OKHttpUtils.getAttendanceInfo(attendance_id,new MyResultCallback<BaseJson<AttendanceInfoBean,?>>(){

            @Override
            public void onResponse(BaseJson<AttendanceInfoBean, ?> json) {
                if(json.isSuccess()){
                    // Passes the single bean to showList; an unsuccessful body shows nothing and
                    // no message appears.
                    view.showList(json.getValue());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Unlike the list screen's loader, no refreshing state is cleared here, since
                // WorkTimeInfoView has no such method.
                view.hideProgress();
            }
        });

    }

    public void updataAttendanceList(AttendanceInfoBean bean){
        view.showProgress();
        OKHttpUtils.upDataAttendanceInfo(bean,new MyResultCallback<BaseJson<?,?>>(){

            @Override
            public void onResponse(BaseJson<?,?> json) {
                if(json.isSuccess()){
                    // success is called before the toast, and a failure body reaches only the
                    // toast, so success signals a save the server accepted.
                    view.success();
                    view.toast(json.getMessage());
                }else{
                    view.toast(json.getMessage());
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

    public void addAttendanceList(AttendanceInfoBean bean){
        view.showProgress();
        // Same handling as updataAttendanceList, with only the OKHttpUtils call differing, so the
        // view cannot tell an add from an update by its callbacks.
        OKHttpUtils.addAttendanceInfo(bean,new MyResultCallback<BaseJson<?,?>>(){

            @Override
            public void onResponse(BaseJson<?,?> json) {
                if(json.isSuccess()){
                    view.success();
                    view.toast(json.getMessage());
                }else{
                    view.toast(json.getMessage());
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
