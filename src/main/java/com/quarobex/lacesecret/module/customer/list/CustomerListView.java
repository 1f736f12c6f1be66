/*
 * Callbacks the presenter uses to render grouped customer lists, report deletes and refresh state,
 * and to read the display mode and the choose and filter flags.
 */
package com.quarobex.lacesecret.module.customer.list;

import com.quarobex.lacesecret.module.bean.CustomerByCompanyBean;
import com.quarobex.lacesecret.module.bean.CustomerByUserBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerListView extends BaseView {
    void showCompanyList(CustomerByCompanyBean valueByCompany);

    void showUserList(CustomerByUserBean valueByUser);

    void deleteSuccess();

    /**
     * 0 groups by company and 1 by user; the presenter renders nothing for other values.
     */
    int showWhat();//1列表，0公司

    boolean isChoose();

    boolean isFilter();

    boolean isNoAll();

    String getSearchKey();

    void refreshing(boolean b);
}
