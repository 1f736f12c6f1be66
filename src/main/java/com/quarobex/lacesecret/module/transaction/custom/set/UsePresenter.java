/*
 * Loads the company employee list through OKHttpUtils and turns it into two lists for the
 * use-permission screen: the full list, and the subset whose ids appear in the caller's
 * allowUseIds. The two public loaders differ only in the first argument they pass to
 * getEmployeeList. On success they store the list in users, push it to the view with
 * showUserList1, then filter it with parseData and push the result with showUserList. A failed
 * response shows its message as a toast, and the progress indicator is hidden in onFinish either
 * way.
 */
package com.quarobex.lacesecret.module.transaction.custom.set;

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

public class UsePresenter extends BasePresent<UseSetView> {


    /**
     * Last fetched employee list; parseData reads it, so it must be set before any filtering.
     */
    public List<EmployeeUsersBean> users;

    /**
     * 员工列表
     */
    public void getAllEmployeeListWithOutModular(final List<Integer> allowUseIds) {
        view.showProgress();
        OKHttpUtils.getEmployeeList("0", "", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> employeeBeanBaseJson) {
                if (employeeBeanBaseJson.isSuccess()) {
                    users = employeeBeanBaseJson.getValue().users;
                    // Sent before the filtered list so the view already holds the full list when
                    // showUserList runs and reads allUsers.
                    view.showUserList1(users);
                    view.showUserList(parseData(allowUseIds));
                } else {
                    view.toast(employeeBeanBaseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void getAllEmployeeList(final List<Integer> allowUseIds) {
        view.showProgress();
        OKHttpUtils.getEmployeeList("1", "", new MyResultCallback<BaseJson<EmployeeBean, EmployeeBean.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<EmployeeBean, EmployeeBean.ExtraBean> employeeBeanBaseJson) {
                if (employeeBeanBaseJson.isSuccess()) {
                    users = employeeBeanBaseJson.getValue().users;
                    view.showUserList1(users);
                    view.showUserList(parseData(allowUseIds));
                } else {
                    view.toast(employeeBeanBaseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * Returns users in the order of ids, matching each id against user_id parsed as an int; e.g.
     * ids [3, 7] over users "7", "5", "3" gives [user 3, user 7]. Ids with no match are dropped,
     * and a repeated id adds the same user twice.
     */
    private List<EmployeeUsersBean> parseData(List<Integer> ids) {
        List<EmployeeUsersBean> selectUsers = new ArrayList<>();
        if (ListUtils.isEmpty(ids)) {
            ids = new ArrayList<>();
        }
        for (Integer allowUseId : ids) {
            for (EmployeeUsersBean user : users) {
                if (allowUseId == StringUtils.toInt(user.user_id)) {
                    selectUsers.add(user);
                    // Stops at the first match so each id adds at most one user.
                    break;
                }
            }
        }
        return selectUsers;
    }


    public void getCurrentUsers() {

    }
}
