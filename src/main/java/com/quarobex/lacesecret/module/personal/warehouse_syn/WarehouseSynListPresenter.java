/*
 * Fetches the sync settings list and hands it to the view. When the response is not successful, it
 * shows the server message instead.
 */
package com.quarobex.lacesecret.module.personal.warehouse_syn;

import com.quarobex.lacesecret.module.bean.WarehouseSyn;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class WarehouseSynListPresenter extends BasePresent<WarehouseSynListView> {

    public void getGroupList() {
        // The spinner is switched on before the request and switched off again in onFinish.
        view.setRefreshing(true);
        OKHttpUtils.getGeneralSetList(new MyResultCallback<BaseJson<List<WarehouseSyn>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<WarehouseSyn>, ?> response) {
                // A failed response leaves the current list unchanged and only toasts the message.
                if (response.isSuccess())
                    view.showGroupList(response.getValue());
                else
                    view.toast(response.getMessage());
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }
}
