/*
 * Loads the column list for a given type and saves a new column order, both through OKHttpUtils.
 * Server errors from either call are shown with the view's toast rather than a static toast
 * helper.
 */
package com.quarobex.lacesecret.module.company_orders.filter.filterSetting;

import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class FilterSettingPresenter extends BasePresent<FilterSettingView> {

    public void getScreen(String type) {
        // On success the returned list goes to showData.
        OKHttpUtils.getOrderScreen(type, new MyResultCallback<BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(BaseJson<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>, ?> response) {
                if (response.isSuccess()) {
                    view.showData(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    public void changePosition(String ids) {
        // A rejected save shows the server message through the view.
        OKHttpUtils.updateScreen(ids, new MyResultCallback<BaseJson<?,?>>() {
            @Override
            public void onResponse(BaseJson<?,?> response) {
                // A successful save shows nothing, because the screen already displays the new
                // order.
                if (!response.isSuccess()) {
                    view.toast(response.getMessage());
                }
            }
        });
    }
}
