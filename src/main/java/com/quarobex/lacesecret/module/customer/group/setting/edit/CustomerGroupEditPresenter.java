/*
 * Presenter for the group screen that makes three server calls through OKHttpUtils: load one
 * group, edit a group, and add a group. Each call shows progress first and hides it in onFinish. A
 * loaded group goes to showUserList, and a failed load shows the server message. Add and edit
 * toast the server message on both outcomes and call isSuccess only on success; a request error
 * toasts the exception message.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

import okhttp3.Request;

public class CustomerGroupEditPresenter extends BasePresent<CustomerGroupEditView> {

    public List<EmployeeUsersBean> users;

    public void getGroupInfo(String group_id) {
        view.showProgress();
        // The response value is the group bean that fills the form; nothing is cached here.
        OKHttpUtils.getCustomerGroupInfo(group_id, new MyResultCallback<BaseJson<CustomerCategoryGroupBean, ?>>() {
            @Override
            public void onResponse(BaseJson<CustomerCategoryGroupBean, ?> response) {
                if(response.isSuccess()) {
                    view.showUserList(response.getValue());
                } else {
                    // On failure the form is not filled, and only the message is shown.
                    view.toast(response.getMessage());
                }
            }
            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void editCustomerGoups(String group_id, String group_title, String permission, String user_ids, String customer_category_id) {
        view.showProgress();

        OKHttpUtils.editCustomerGoups(group_id, group_title, permission, user_ids, customer_category_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if(response.isSuccess()) {
                    // The toast is issued before isSuccess, which finishes the activity.
                    view.toast(response.getMessage());
                    view.isSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // The base callback's error handling runs first, then the exception message is
                // shown to the user.
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Same flow as the edit call but without a group_id. user_ids is null when permission is "1".
     */
    public void addCustomerGroup(String group_title, String permission, String user_ids, String customer_category_id) {
        view.showProgress();
        OKHttpUtils.addCustomerGroup(group_title, permission, user_ids, customer_category_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if(response.isSuccess()) {
                    view.toast(response.getMessage());
                    view.isSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
