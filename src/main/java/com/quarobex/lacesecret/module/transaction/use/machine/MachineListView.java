/*
 * Lets the presenter hand a list of machine rows to the screen for display.
 */
package com.quarobex.lacesecret.module.transaction.use.machine;

import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface MachineListView extends BaseView {

    void showList(List<MachineResponse.MachineListBean> data);
}
