/*
 * Loads the employee list through OKHttpUtils.getEmployeeList1 with "1", "1" as its first two
 * arguments. On success it passes the response's users to view.showValue, which may receive null;
 * otherwise it shows the server message as a toast.
 */
package com.quarobex.lacesecret.module.transaction.use.SealAccount;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

class AddAccountPresenter extends BasePresent<AddAccountView> {
    public void getEmployeeList() {
        OKHttpUtils.getEmployeeList1("1", "1", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue().users);
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }
}
