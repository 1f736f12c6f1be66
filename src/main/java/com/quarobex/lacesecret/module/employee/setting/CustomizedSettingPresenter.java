/*
 * Loads an employee's permission items from the server and filters them locally by name.
 * getEmployeeOtherAuthority shows the spinner, fetches the items, hands a successful list to the
 * view and keeps it as the filter source. changeValue filters that cached list by the view's
 * search key, or fetches again when the key is empty.
 */
package com.quarobex.lacesecret.module.employee.setting;

import com.quarobex.lacesecret.module.bean.OtherAuthorityValue;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomizedSettingPresenter extends BasePresent<CustomizedSettingView> {
    /**
     * Holds the last successfully loaded list. Before any load it is empty, so filtering yields no
     * rows.
     */
    List<OtherAuthorityValue.AuthorityBean> authorityBeans = new ArrayList<>();

    public void getEmployeeOtherAuthority(String user_id, String type) {
        view.showRefreshProgress();
        OKHttpUtils.getEmployeeOtherAuthority(user_id, type, new MyResultCallback<BaseJson<OtherAuthorityValue, ?>>() {
            @Override
            public void onResponse(BaseJson<OtherAuthorityValue, ?> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue().list);
                    // The list is cached only on success, so after a failed refresh the filter
                    // still runs against the previous list.
                    authorityBeans = response.getValue().list;
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner shown at the start of the load is hidden here, apart from the
                // success check made in onResponse.
                view.hideRefreshProgress();
            }
        });
    }

    public void changeValue(String user_id, int type) {


        String name = view.getSearchKey();
        List<OtherAuthorityValue.AuthorityBean> sources = new ArrayList<>();
        if (!StringUtils.isEmpty(name)) {
            for (OtherAuthorityValue.AuthorityBean authorityBean : authorityBeans) {
                // The match is a case-sensitive substring test: the key "ab" keeps "xaby" but not
                // "xABy".
                if (authorityBean.itemName.contains(name)) {
                    sources.add(authorityBean);
                }
            }
            view.showValue(sources);
        } else {
            getEmployeeOtherAuthority(user_id,type+"");
        }
    }
}
