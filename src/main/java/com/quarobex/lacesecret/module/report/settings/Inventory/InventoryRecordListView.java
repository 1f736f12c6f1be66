/*
 * Callbacks that InventoryRecordListPresenter uses to hand loaded records, the refresh state and
 * update results to its screen.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import com.quarobex.lacesecret.module.bean.JsonInventoryList;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface InventoryRecordListView extends BaseView {
    void showData(List<JsonInventoryList.RecordList> jsonInventoryList);

    void refreshing(boolean b);

    void showUpdate(String value, String status);
}
