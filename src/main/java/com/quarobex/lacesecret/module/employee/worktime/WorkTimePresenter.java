/*
 * Requests the attendance list and deletes single entries through OKHttpUtils, and reports to the
 * WorkTimeView held in the inherited view field. Each request calls showProgress first and
 * hideProgress in onFinish, and a successful delete starts a new list load.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import com.quarobex.lacesecret.module.bean.AttendanceBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

import okhttp3.Request;

public class WorkTimePresenter extends BasePresent<WorkTimeView> {
    public void getAttendanceList(){
        view.showProgress();
        OKHttpUtils.getAttendance(new MyResultCallback<BaseJson<List<AttendanceBean>,?>>(){

            @Override
            public void onResponse(BaseJson<List<AttendanceBean>, ?> json) {
                // Only a successful body reaches showList; otherwise the current list stays and no
                // message appears.
                if(json.isSuccess()){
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
                view.hideProgress();
                // Only list requests clear the refreshing state; a successful delete reaches this
                // through its reload.
                view.refreshing(false);
            }
        });
    }

    public void deleteAtendance(String attendance_id){
        view.showProgress();
        OKHttpUtils.deleteAttendance(attendance_id,new MyResultCallback<BaseJson<?,?>>(){

            @Override
            public void onResponse(BaseJson<?, ?> json) {
                if(json.isSuccess()){
                    // The list is reloaded from the server rather than edited locally; the server
                    // message is toasted in both branches.
                    getAttendanceList();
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
