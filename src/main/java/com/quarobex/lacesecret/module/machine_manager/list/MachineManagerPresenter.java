/*
 * Loads the machine list and the user's permission rule from the server, keeps the full list, and
 * filters it locally by a search key before handing it to the view. getMachineList and
 * deleteMachine both show the view's refresh indicator during a request and hide it when the
 * request finishes. A successful load publishes the three modular flags through static fields,
 * which the activity copies in showList.
 */
package com.quarobex.lacesecret.module.machine_manager.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;
import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MachineManagerPresenter extends BasePresent<MachineManagerView> {
    List<MachineResponse.MachineListBean> data;
    String filterKey = "";
    /**
     * Static, so these are shared by every presenter instance and hold the values from the most
     * recent successful load.
     */
    public static String machine_modular_add;
    public static String machine_modular_edit;
    public static String machine_modular_record;
    /**
     * The whole last successful response, from which the activity reads role_id for its role
     * checks. It stays null until the first load succeeds.
     */
    public MachineResponse rule;

    /**
     * page is sent as the second request argument. key is applied again to the fresh list, so an
     * active search survives a reload.
     */
    public void getMachineList(String page, final String key, final MachineManagerActivity machineManagerActivity) {
        filterKey = key;
        view.setRefreshing(true);
        OKHttpUtils.getMachineList("", page, new MyResultCallback<BaseJson<MachineResponse, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<MachineResponse, ExtraIndex> response) {
                if (response.isSuccess()) {
                    rule = response.getValue();
                    machine_modular_add = rule.rule.machine_modular_add;
                    machine_modular_edit = rule.rule.machine_modular_edit;
                    machine_modular_record = rule.rule.machine_modular_record;
                    data = response.getValue().machineList;
                    localSearch(key);
                } else if (response.getCode() == 2255 || response.getCode() == 2931) {
                    Toast.makeText(machineManagerActivity, "无权限访问", Toast.LENGTH_SHORT).show();
                    machineManagerActivity.finish();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }

    public void deleteMachine(String machine_id) {
        view.setRefreshing(true);
        OKHttpUtils.deleteMachine(machine_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.deleteSuccess();
                    view.toast(response.getMessage());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setRefreshing(false);
            }
        });
    }

    /**
     * Two passes put matches on machine number or model first, then append the remaining machines
     * whose product name contains the key. With key "A", a machine numbered "A3" comes before one
     * that matches only by product "A-lace". An empty key matches every machine, because
     * contains("") is true, and a null or empty data list shows an empty list.
     */
    public void localSearch(String key) {
        filterKey = key;
        List<MachineResponse.MachineListBean> filterList = new ArrayList<>();

        if (!ListUtils.isEmpty(data)) {
            for (MachineResponse.MachineListBean machineListBean : data) {
                if (machineListBean.machine_number.contains(filterKey) || machineListBean.model_name.contains(filterKey)) {
                    filterList.add(machineListBean);
                }
            }
            for (MachineResponse.MachineListBean machineListBean : data) {
                if (!filterList.contains(machineListBean)) {
                    if (machineListBean.product_pname.contains(filterKey)) {
                        filterList.add(machineListBean);
                    }
                }
            }
        }
        view.showList(filterList);
    }
}
