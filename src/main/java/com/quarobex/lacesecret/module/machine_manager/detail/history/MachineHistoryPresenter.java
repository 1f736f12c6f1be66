/*
 * Requests one page of a machine's production records, eight per page, passing the page number and
 * page size as strings, and hands a successful list to the view. The progress indicator is shown
 * before the call and hidden in onFinish; a failed response shows nothing to the user.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history;

import com.quarobex.lacesecret.module.bean.MachineProduceRecordBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class MachineHistoryPresenter extends BasePresent<MachineHistoryView> {
    public void getRecordList(String machineId, int pageNo) {
        view.showProgress();
        OKHttpUtils.getMachineRecordList(pageNo + "", "8", machineId, new MyResultCallback<BaseJson<ArrayList<MachineProduceRecordBean>, ?>>() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onResponse(BaseJson<ArrayList<MachineProduceRecordBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showRecordList(response.getValue());
                }
            }
        });
    }
}
