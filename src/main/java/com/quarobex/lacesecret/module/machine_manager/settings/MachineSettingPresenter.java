/*
 * Presenter for the machine settings screen: getMachineSettings loads the settings over HTTP and
 * save uploads them. Each shows progress before its request and hides it in onFinish. A loaded
 * bean goes to showSettingsInfo, a successful save to saveSuccess, and other failures to a toast
 * of the server message.
 */
package com.quarobex.lacesecret.module.machine_manager.settings;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

// 机器设置
public class MachineSettingPresenter extends BasePresent<MachineSettingView> {

    /**
     * Takes the activity as well as the view so an access-denied response can toast and finish the
     * screen directly.
     */
    public void getMachineSettings(final MachineSettingActivity machineSettingActivity) {
        view.showProgress();
        OKHttpUtils.getMachineSettings(new MyResultCallback<BaseJson<MachineDetailResponse.MachineSettingsBean, ?>>() {
            @Override
            public void onResponse(BaseJson<MachineDetailResponse.MachineSettingsBean, ?> response) {
                if (response.isSuccess()) {
                    view.showSettingsInfo(response.getValue());
                } else {
                    // Codes 2255 and 2931 get the no-permission toast and close the screen; any
                    // other failure code only shows the server message.
                    if (response.getCode() == 2255 || response.getCode() == 2931) {
                        Toast.makeText(machineSettingActivity, "无权限访问", Toast.LENGTH_SHORT).show();
                        machineSettingActivity.finish();
                    } else {

                        view.toast(response.getMessage());
                    }

                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void save(MachineDetailResponse.MachineSettingsBean machineSettingsBean) {
        // Nothing is sent before settings have loaded.
        if (machineSettingsBean == null) {
            return;
        }

        view.showProgress();
        // Only the affair id, tags, users and the two summary fields are uploaded; the summarys
        // list is not.
        OKHttpUtils.setMachineSettings(machineSettingsBean.produced_affair_id, machineSettingsBean.tags, machineSettingsBean.users,
                machineSettingsBean.produced_affair_summary_permission, machineSettingsBean.produced_affair_summary, new MyResultCallback<BaseJson<Void, ?>>() {
                    @Override
                    public void onResponse(BaseJson<Void, ?> response) {
                        if (response.isSuccess()) {
                            view.saveSuccess();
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
}
