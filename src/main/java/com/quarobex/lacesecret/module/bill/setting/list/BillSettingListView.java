/*
 * Callbacks for the settings list: showing the bills and toggling the refresh spinner.
 */
package com.quarobex.lacesecret.module.bill.setting.list;

import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.mvp.BaseView;

public interface BillSettingListView extends BaseView {
    void showBillList(BillListResponse baseJson);

    void setRefreshing(boolean b);
}
