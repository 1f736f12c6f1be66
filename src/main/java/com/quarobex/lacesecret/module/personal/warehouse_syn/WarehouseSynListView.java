/*
 * Callbacks the presenter uses to drive the sync list screen: the refresh spinner, the loaded
 * rows, and a reload after an add.
 */
package com.quarobex.lacesecret.module.personal.warehouse_syn;

import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WarehouseSynListView extends BaseView {
    void setRefreshing(boolean refreshing);

    void showGroupList(List<WarehouseSyn> data);

    void addSuccess();
}
