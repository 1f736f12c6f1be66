/*
 * Callbacks for the machine settings screen: show loaded settings, and report a successful save or
 * update.
 */
package com.quarobex.lacesecret.module.machine_manager.settings;

import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.mvp.BaseView;

public interface MachineSettingView extends BaseView {

    void showSettingsInfo(MachineDetailResponse.MachineSettingsBean bean);

    void saveSuccess();

    void updateSuccess();
}
