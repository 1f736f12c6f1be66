/*
 * Loads one employee's details and changes the account's enabled state through OKHttpUtils,
 * reporting each outcome to the view. A load shows progress first and hides it in onFinish. A
 * successful load hands the model to showDetail, while a failed response shows its message and
 * closes the screen. A successful state change starts a fresh load, so the screen reflects the new
 * status.
 */
package com.quarobex.lacesecret.module.employee.detail;

import com.quarobex.lacesecret.module.bean.EmployeeDetailModel;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class EmployeeDetailPresenter extends BasePresent<EmployeeDetailView> {
    public void getEmployeeDetail(String employeeId){
        view.showProgress();
        OKHttpUtils.getEmployeeDetail(employeeId, new MyResultCallback<BaseJson<EmployeeDetailModel, ?>>() {
            @Override
            public void onResponse(BaseJson<EmployeeDetailModel, ?> response) {
                if(response.isSuccess()){
                    view.showDetail(response.getValue());
                }else{
                    view.toast(response.getMessage());
                    view.finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error only shows a toast and leaves the screen open with what it
                // already showed.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void setUserState(final String employeeId,String state){
        OKHttpUtils.setUserState(employeeId, state,new MyResultCallback<BaseJson<EmployeeDetailModel, ?>>() {
            // Set when onResponse has started a reload; onFinish then leaves the spinner for that
            // reload's own onFinish to hide.
            private boolean reloading;

            @Override
            public void onResponse(BaseJson<EmployeeDetailModel, ?> response) {
                if(response.isSuccess()){
                    reloading = true;
                    getEmployeeDetail(employeeId);
                }else{
                    view.toast(response.getMessage());
                    view.finish();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                if(!reloading){
                    view.hideProgress();
                }
            }
        });
    }
}
