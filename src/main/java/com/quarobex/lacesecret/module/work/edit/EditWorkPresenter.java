/*
 * Presenter for the work-editing screen. Each method shows the view's progress, sends one
 * OKHttpUtils request, and on reply either passes the result to the view or toasts the server
 * message. Progress is hidden in the callback's onFinish rather than in onResponse.
 */
package com.quarobex.lacesecret.module.work.edit;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class EditWorkPresenter extends BasePresent<EditWorkView> {

    public void getAllEmployee() {

        view.showProgress();
        // The employee list is fetched with the fixed arguments "1" and an empty string. On
        // success, the users of the returned value become the list of people to notify.
        OKHttpUtils.getEmployeeList("1", "", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> response) {
                if(response.isSuccess()){
                    view.setNotice(response.getValue().users);
                }else{
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });

    }

    public void submit(int type, String content){
        view.showProgress();
        // The type is sent as its decimal string, so 2 becomes "2". On success the view gets only
        // submitSuccess(), with no response data.
        OKHttpUtils.addWork(type + "", content, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if(response.isSuccess()){
                    view.submitSuccess();
                }else{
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
