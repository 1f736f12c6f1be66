/*
 * Loads the company list for CustomerCompanyListView. It shows the refresh indicator and requests
 * the list through OKHttpUtils. A successful result's value goes to showCompanyList; otherwise the
 * server message is shown as a toast.
 */
package com.quarobex.lacesecret.module.customer.company.list;

import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class CustomerCompanyListPresenter extends BasePresent<CustomerCompanyListView> {

    public void getCompanyList() {
        view.setRefreshing(true);

        OKHttpUtils.getCustomerCompanyList(new MyResultCallback<BaseJson<ArrayList<CustomerResponse.CustomerCompany>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<CustomerResponse.CustomerCompany>, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    // showCompanyList inserts a row into this list, so the list object passed here
                    // is changed.
                    view.showCompanyList(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Hides the indicator turned on at the start of getCompanyList.
                view.setRefreshing(false);
            }
        });
    }
}
