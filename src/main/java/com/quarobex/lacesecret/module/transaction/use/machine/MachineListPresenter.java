/*
 * Loads the machine list for an order, keeps it, and feeds rows to the view. getData shows
 * progress and requests the list. On success it copies the rows into list with every check flag
 * cleared and passes that to showList; on failure it toasts the server message. hideProgress runs
 * in onFinish either way. localSearch filters the kept data by machine number or model name.
 */
package com.quarobex.lacesecret.module.transaction.use.machine;

import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MachineListPresenter extends BasePresent<MachineListView> {

    /**
     * Rows from the last successful response; until getData succeeds it is null and localSearch
     * shows an empty list.
     */
    List<MachineResponse.MachineListBean> data;
    /**
     * A new list holding the same bean objects as data, so a flag set on one of its rows is also
     * seen through data.
     */
    List<MachineResponse.MachineListBean> list;
    String filterKey = "";

    public void getData(String affair_id) {
        view.showProgress();
        OKHttpUtils.getMachineList(affair_id, "0", new MyResultCallback<BaseJson<MachineResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<MachineResponse, ?> response) {
                if (response.isSuccess()) {
                    data = response.getValue().machineList;
                    changeOfValue(data);
                    view.showList(list);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }


    public void changeOfValue(List<MachineResponse.MachineListBean> list1) {
        list = new ArrayList<>();
        for (int i = 0; i < list1.size(); i++) {
            // Clearing isIscheck here means that after a reload, only ids preselected by the
            // activity come back checked.
            list1.get(i).isIscheck = false;
            list.add(list1.get(i));
        }
    }

    public void localSearch(String key) {
        filterKey = key;
        List<MachineResponse.MachineListBean> matches = new ArrayList<>();
        if (!ListUtils.isEmpty(data)) {
            for (MachineResponse.MachineListBean machineListBean : data) {
                // Case-sensitive substring match; an empty key matches every row, so clearing the
                // search restores the full list.
                if (machineListBean.machine_number.contains(filterKey) || machineListBean.model_name.contains(filterKey)) {
                    matches.add(machineListBean);
                }
            }
        }
        view.showList(matches);
    }
}
