/*
 * Callbacks the management list presenter calls: showing the list together with the rule from the
 * response extra, the refresh spinner state, the no-permission and forced-refresh signals, and
 * delete confirmation.
 */
package com.quarobex.lacesecret.module.customer.manage;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.RoleSettingResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerManageListView extends BaseView {

    void showList(ArrayList<CustomerCategoryBean> categoryBeans, RoleSettingResponse rule);

    void refreshing(boolean refreshing);

    String getSearchKey();

    boolean isFilter();

    void setRightBtn(RoleSettingResponse rule);

    void noRule();//没有权限
    void forceRefresh();//强制刷新

    void deleteSuccess();
}
