/*
 * Runs the network calls for the bill settings screen and sends each result back through
 * BillUserSettingView. getFormDetail drives showData and getEmployeeList drives showEmployee.
 * getBillNumber drives showNumber, whose dialog then calls setBillNumber. Each call starts a
 * request and returns, and the view is updated inside the callbacks.
 */
package com.quarobex.lacesecret.module.bill.setting.user;

import com.quarobex.lacesecret.module.bean.BillFormDetailResponse;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.NumberBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class BillUserSettingPresenter extends BasePresent<BillUserSettingView> {

    /**
     * 获取表单详细信息
     *
     * @param id 表单Id
     */
    public void getFormDetail(final String id) {
        // The progress shown here is hidden in onFinish whether the request succeeded or not.
        view.showProgress();
        OKHttpUtils.getBillDetail(id, new MyResultCallback<BaseJson<BillFormDetailResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<BillFormDetailResponse, ?> response) {
                if (response.isSuccess()) {
                    view.showData(response.getValue());
                } else {
                    view.toast(response.getMessage());
                    // Without a detail the screen has nothing to show, so a failed load closes it
                    // after the message.
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void getEmployeeList() {
        OKHttpUtils.getEmployeeList("0", "", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(final BaseJson<EmployeeBean, EmployeeBean.ExtraBean> json) {
                if (json.isSuccess()) {
                    // Checks that a view is still attached before use; the other callbacks here do
                    // not check.
                    if (null != view) {
                        view.showEmployee(json.getValue());
                    }
                } else {
                    // Only failures with these two codes tell the user and close the screen; any
                    // other failure is ignored without a message.
                    if(json.getCode()==2255||json.getCode()==2931){
                        if (null != view) {
                            view.toast("无权限访问");
                            view.finish();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取自定义编号
     *
     * @param id 表单Id
     */
    public void getBillNumber(final String id) {
        OKHttpUtils.getBillNumber(id, new MyResultCallback<BaseJson<NumberBean, ?>>() {
            @Override
            public void onResponse(BaseJson<NumberBean, ?> response) {
                if (response.isSuccess()) {
                    view.showNumber(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * 设置自定义编号
     *
     * @param id 表单Id
     * @param number 编号
     */
    public void setBillNumber(final String id,final String number) {
        OKHttpUtils.setBillNumber(id, number,new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                // The server message is shown whether the update succeeded or failed, and nothing
                // is reloaded afterwards.
                view.toast(response.getMessage());
            }
        });
    }
}
