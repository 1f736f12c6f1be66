/*
 * Contract between EditMachinePresenter and its screen: the presenter pushes lists, details and
 * outcomes through it and pulls the typed form values back.
 */
package com.quarobex.lacesecret.module.machine_manager.edit;

import com.quarobex.lacesecret.module.bean.MachineDetailResponse;
import com.quarobex.lacesecret.module.bean.MachineModelBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface EditMachineView extends BaseView {
    void showList(ArrayList<MachineModelBean> response);

    void addModelSuccess();

    String getMachineNo();

    String getMachineModelName();

    String getMachineHorse();

    String getMachineDesc();

    void editSuccess();

    /**
     * Receives the key sent with the delete request, not a list index.
     */
    void deleteSuccess(int position);

    void showMachineDetail(MachineDetailResponse response);
}
