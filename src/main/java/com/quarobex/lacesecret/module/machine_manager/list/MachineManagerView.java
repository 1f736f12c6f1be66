/*
 * Callbacks the presenter uses to drive the machine list screen: the refresh indicator, the
 * filtered list, and reloading after a delete.
 */
package com.quarobex.lacesecret.module.machine_manager.list;

import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface MachineManagerView extends BaseView {
    void setRefreshing(boolean refreshing);

    void showList(List<MachineResponse.MachineListBean> lists);

    void deleteSuccess();
}
