/*
 * Callbacks for the machine list screen: showFormList takes the loaded machines, and success(true)
 * closes the screen while success(false) reloads it.
 */
package com.quarobex.lacesecret.module.machine_manager.loctionsetting;

import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface MachineSettingsListView extends BaseView {

    void showFormList(List<MachineResponse.MachineListBean> reports);

    void success(boolean changePosition);

}
