/*
 * Loads a machine's detail from the server, keeps it in the detail field and pushes its state
 * values and a flattened column list to the view; it also changes or stops the machine through
 * server calls. Each request turns on a refresh or progress indicator that the callback's onFinish
 * turns off. The getters and transferToColumns read the stored detail, so the getters return empty
 * strings (or null for getSimpleMachine) until a detail load succeeds. After a successful state
 * change, settingState reloads the detail so the view shows the new state.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.detail;

import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MachineDetailPresenter extends BasePresent<MachineDetailView> {
    /**
     * Last successfully loaded detail. It is null until the first successful getMachineDetail
     * response and is replaced by each later one.
     */
    MachineDetailResponse detail;

    public void getMachineDetail(String machineId) {
        view.setRefreshing(true);
        OKHttpUtils.getMachineDetail(machineId, new MyResultCallback<BaseJson<MachineDetailResponse, ?>>() {
            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }

            @Override
            public void onResponse(BaseJson<MachineDetailResponse, ?> response) {
                // On failure the previous detail is kept and only the server message is shown.
                if (response.isSuccess()) {
                    // Must be stored before transferToColumns runs, because that method reads
                    // detail.machine_state to name the ungrouped header.
                    detail = response.getValue();
                    view.showMachineState(response.getValue().machine_state, detail.Surplus, detail.wait_production, detail.affair_id, detail.machine_number, detail.rule, detail.pause);
                    view.showTransactionList(transferToColumns(response.getValue().affairInfo));
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * On success this shows the server message and then reloads the detail, which starts its own
     * refresh cycle.
     */
    public void settingState(String machine_id, final String state) {
        view.setRefreshing(true);
        OKHttpUtils.setMachineState(machine_id, state, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.toast(response.getMessage());
                    getMachineDetail(machine_id);//重新获取详情
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    /**
     * Flattens the sheet into one list in which header entries (column_control -1) come before
     * their columns. Example: noGroups with 2 columns plus one group with 3 columns gives 7
     * entries: a header with id 0, 2 columns, a header with the group id, then 3 columns. A null
     * sheet gives an empty list.
     */
    private List<TransactionSheetForm.GroupsBean.ColumnsBean> transferToColumns(TransactionSheetForm sheetForm) {
        List<TransactionSheetForm.GroupsBean.ColumnsBean> list = new ArrayList<>();
        if (sheetForm == null)
            return list;

        if (!ListUtils.isEmpty(sheetForm.noGroups)) {
            TransactionSheetForm.GroupsBean.ColumnsBean column = new TransactionSheetForm.GroupsBean.ColumnsBean();
            column.column_control = -1;
            column.column_id = 0;
            // The header label depends on the loaded machine state: "2" and "1" each have their
            // own label, and any other value gets a third.
            if (detail.machine_state.equals("2"))
                column.column_name = "生产信息";
            else if (detail.machine_state.equals("1"))
                column.column_name = "改机信息";
            else
                column.column_name = "停机信息";

            list.add(column);
            list.addAll(sheetForm.noGroups);
        }

        // Without groups, the list holds only the ungrouped section, or nothing.
        if (ListUtils.isEmpty(sheetForm.groups))
            return list;

        if (!ListUtils.isEmpty(sheetForm.groups)) {
            for (TransactionSheetForm.GroupsBean group : sheetForm.groups) {
                TransactionSheetForm.GroupsBean.ColumnsBean column = new TransactionSheetForm.GroupsBean.ColumnsBean();
                column.column_control = -1;
                column.column_id = group.group_id;
                column.column_name = group.group_name;
                list.add(column);
                // A group with no columns still contributes its header entry.
                if (ListUtils.isEmpty(group.columns))
                    continue;
                list.addAll(group.columns);
            }
        }
        return list;
    }

    /**
     * Returns an empty string rather than null when no detail has loaded; the next three getters
     * follow the same pattern.
     */
    public String getMachineId() {
        if (detail != null)
            return detail.machine_id;
        return "";
    }

    public String getChangeAffairId() {
        if (detail != null)
            return detail.machineSettings.change_machine_affair_id;
        return "";
    }

    public String getProduceAffairId() {
        if (detail != null)
            return detail.machineSettings.produced_affair_id;
        return "";
    }

    public String getStatus() {
        if (detail != null)
            return detail.machine_state;
        return "";
    }

    /**
     * Builds a minimal list bean that carries only the loaded machine's id and number, or returns
     * null before any detail has loaded.
     */
    public MachineResponse.MachineListBean getSimpleMachine() {
        if (detail != null) {
            MachineResponse.MachineListBean data = new MachineResponse.MachineListBean();
            data.machine_id = detail.machine_id;
            data.machine_number = detail.machine_number;
            return data;
        } else {
            return null;
        }
    }

    /**
     * Uses the progress indicator instead of the refresh one, and on success reports through
     * stopSuccess without reloading the detail.
     */
    public void stopMachine(String machineId) {
        view.showProgress();
        OKHttpUtils.stopMachine(machineId, new MyResultCallback<BaseJson<Void, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<Void, ?> response) {
                if (response.isSuccess()) {
                    view.stopSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }
}
