/*
 * Receives one page of production records from MachineHistoryPresenter; the list may be empty when
 * no more data exists.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history;

import com.quarobex.lacesecret.module.bean.MachineProduceRecordBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface MachineHistoryView extends BaseView {
    void showRecordList(ArrayList<MachineProduceRecordBean> list);
}
