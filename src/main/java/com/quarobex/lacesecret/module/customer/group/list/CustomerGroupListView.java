/*
 * Callbacks the presenter uses to render categories, toggle the refresh spinner and request a
 * reload.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerGroupListView extends BaseView {
    void showGroupList(ArrayList<CustomerCategoryBean> goups);

    void setRefreshing(boolean isRefreshing);

    void addSuccess();
}
