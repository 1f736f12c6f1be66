/*
 * Callbacks that BillListPresenter uses: toggle the pull-to-refresh indicator and show a loaded
 * bill list.
 */
package com.quarobex.lacesecret.module.bill.list;

import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.mvp.BaseView;

public interface BillListView extends BaseView {
    void setRefreshing(boolean isVisible);

    void showBillList(BillListResponse value);
}
