/*
 * Fetches the employee list for ViewOptionActivity and keeps the result in users. The request is
 * bracketed by showProgress and hideProgress. It hands the list to showUserList on success and
 * shows the server message otherwise.
 */
package com.quarobex.lacesecret.module.transaction.custom.view_option;

import com.quarobex.lacesecret.module.bean.EmployeeBean;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewOptionPresenter extends BasePresent<ViewOptionView> {

    /**
     * Holds the last successful result; parseData searches it, so it must be loaded before
     * parseData runs.
     */
    public List<EmployeeUsersBean> users;

    public void getAllEmployeeList() {
        view.showProgress();
        OKHttpUtils.getEmployeeList("0", "", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> baseJson) {
                if (baseJson.isSuccess()) {
                    users = baseJson.getValue().users;
                    view.showUserList(users);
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

    public void getCurrentUsers() {

    }

    /**
     * Maps ids to user beans in the order of usersIds, taking the first bean whose numeric user_id
     * matches and skipping ids with no match; empty or null ids give an empty result. For example,
     * ids [7, 3] over users 3, 5 and 7 give [7, 3].
     */
    private List<EmployeeUsersBean> parseData(List<Integer> usersIds) {
        if (ListUtils.isEmpty(usersIds)) {
            usersIds = new ArrayList<>();
        }
        List<EmployeeUsersBean> result = new ArrayList<>();
        for (Integer id : usersIds) {
            for (EmployeeUsersBean bean : users) {
                if (id == StringUtils.toInt(bean.user_id)) {
                    result.add(bean);
                    break;
                }
            }
        }
        return result;
    }

}
