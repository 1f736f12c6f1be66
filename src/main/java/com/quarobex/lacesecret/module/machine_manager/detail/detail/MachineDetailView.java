/*
 * Callbacks that MachineDetailPresenter uses to drive the machine detail screen: the refresh
 * indicator, the machine's state fields, the flattened transaction column list and the stop
 * result.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.detail;

import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface MachineDetailView extends BaseView {
    /**
     * The list mixes header entries (column_control -1) with real columns, in display order.
     */
    void showTransactionList(List<TransactionSheetForm.GroupsBean.ColumnsBean> list);

    void setRefreshing(boolean refreshing);

    void showMachineState(String state, String surplus, String waitProduction, String
            affair_id, String machine_number, MachineDetailResponse.RuleBean rule, MachineDetailResponse.Pause pause);

    void stopSuccess();
}
