/*
 * Callbacks CustomerCompanyListPresenter uses to deliver the loaded companies and to show or hide
 * the refresh indicator.
 */
package com.quarobex.lacesecret.module.customer.company.list;

import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerCompanyListView extends BaseView {
    void showCompanyList(ArrayList<CustomerResponse.CustomerCompany> list);
    void setRefreshing(boolean refreshing);
}
