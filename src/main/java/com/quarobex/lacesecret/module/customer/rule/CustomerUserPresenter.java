/*
 * Loads and saves one customer's visibility setting for CustomerUserView. getCustomerVisible
 * fetches the setting and closes the screen if that fails, and save turns the chosen employees
 * into a comma-separated id string and sends it with the permission value.
 */
package com.quarobex.lacesecret.module.customer.rule;

import com.quarobex.lacesecret.module.bean.CustomerVisibleBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

public class CustomerUserPresenter extends BasePresent<CustomerUserView> {
    public CustomerUserPresenter() {
    }

    /**
     * Example: employees with user_id 7 and 12 build "7,12,", and the last comma is then cut to
     * give "7,12". An empty list sends "".
     */
    public void save(String key,CustomerVisibleBean selectData) {
        view.showProgress();
        StringBuilder stringBuilder=new StringBuilder();
        if (selectData!=null&&!ListUtils.isEmpty(selectData.getPerUsers())){
            for (EmployeeUsersBean bean : selectData.getPerUsers()) {
                stringBuilder.append(bean.user_id);
                stringBuilder.append(",");
            }
            // Only runs when at least one id was added, so there is always a trailing comma to
            // remove.
            stringBuilder.deleteCharAt(stringBuilder.length()-1);
        }
        OKHttpUtils.CustomerSetVisible(key,selectData.getPermission(),stringBuilder.toString(), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.updateSuccess();
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void getCustomerVisible(String key) {
        // This request has no onFinish, since no progress indicator is shown while it loads.
        OKHttpUtils.getCustomerVisibale(key, new MyResultCallback<BaseJson<CustomerVisibleBean, ?>>() {
            @Override
            public void onResponse(BaseJson<CustomerVisibleBean, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showVisible(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                    // The screen closes if the load fails, because it has no setting to edit.
                    view.finish();
                }
            }
        });
    }
}
