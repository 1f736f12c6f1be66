/*
 * Fetches the machine list and sends new machine orders to the server on behalf of
 * MachineSettingsListView. getFormList shows a progress indicator, hands a successful list to
 * showFormList, and hides the indicator again in onFinish. changePosition runs without a progress
 * indicator and only speaks up when the request fails.
 */
package com.quarobex.lacesecret.module.machine_manager.loctionsetting;

import android.app.Activity;
import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.MachineResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

import okhttp3.Request;

public class MachineSettingsListPresenter extends BasePresent<MachineSettingsListView> {

    public void getFormList(String manager,Activity activity) {
        view.showProgress();
        OKHttpUtils.getMachineList("", manager, new MyResultCallback<BaseJson<MachineResponse, ExtraIndex>>() {

            @Override
            public void onResponse(BaseJson<MachineResponse, ExtraIndex> response) {
                if (response.isSuccess()) {
                    view.showFormList(response.getValue().machineList);
                } else {
                    // Codes 2255 and 2931 bypass the server message: a fixed toast is shown and
                    // the calling activity is finished.
                    if(response.getCode()==2255||response.getCode()==2931){
                        Toast.makeText(activity,"无权限访问",Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }else{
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

    public void changePosition(String data_id) {
        // The joined id string is sent with a fixed "3". A successful reply does nothing here, so
        // the list keeps the order the user dragged it into.
        OKHttpUtils.changePosition(data_id,"3", new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (!response.isSuccess()) {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // After the base callback's own handling, the exception's message is shown as a
                // toast.
                view.toast(e.getMessage());
            }

            // Left empty because changePosition shows no progress indicator, so there is nothing
            // to hide.
            @Override
            public void onFinish() {
            }
        });
    }

}
