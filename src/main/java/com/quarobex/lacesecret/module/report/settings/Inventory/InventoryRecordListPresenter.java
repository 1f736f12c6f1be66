/*
 * Loads either inventory records or inventory price records for one id and pushes them to an
 * InventoryRecordListView, and also sends status updates for an inventory. Every method shows
 * progress first. The two load callbacks end with refreshing(false) and hideProgress(), while the
 * update callback only hides progress. A failed load toasts the server message and closes the
 * view, whereas a failed update only toasts. Each successful load replaces the list kept in
 * jsonInventoryList.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import com.quarobex.lacesecret.module.bean.JsonInventoryList;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.ArrayList;

public class InventoryRecordListPresenter extends BasePresent<InventoryRecordListView> {
    /**
     * Written by both load methods, so it holds whichever successful load finished last.
     */
    ArrayList<JsonInventoryList.RecordList> jsonInventoryList;

    public void getInventoryData(String id) {
        // view is inherited, not declared here, and must be attached before any method of this
        // presenter is called.
        view.showProgress();
        OKHttpUtils.getInventoryList(id, new MyResultCallback<JsonInventoryList>() {
            @Override
            public void onResponse(JsonInventoryList jsonInventoryList) {
                if (jsonInventoryList.isSuccess()) {
                    // Qualified with the outer class because the callback parameter has the same
                    // name and would otherwise shadow the field.
                    InventoryRecordListPresenter.this.jsonInventoryList = jsonInventoryList.getValue();
                    view.showData(jsonInventoryList.getValue());
                } else {
                    ToastUtil.showToastTest(jsonInventoryList.getMessage());
                    // A failed load closes the screen after the toast instead of showing an empty
                    // list.
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                // Undoes both indicators a load may leave on; updateInventory leaves the refresh
                // state alone.
                view.refreshing(false);
                view.hideProgress();
            }
        });
    }

    /**
     * Same flow as getInventoryData but for price records, and it writes the same field and view.
     */
    public void getInventoryPriceList(String id) {
        view.showProgress();
        OKHttpUtils.getInventoryPriceList(id, new MyResultCallback<JsonInventoryList>() {
            @Override
            public void onResponse(JsonInventoryList jsonInventoryList) {
                if (jsonInventoryList.isSuccess()) {
                    InventoryRecordListPresenter.this.jsonInventoryList = jsonInventoryList.getValue();
                    view.showData(jsonInventoryList.getValue());
                } else {
                    ToastUtil.showToastTest(jsonInventoryList.getMessage());
                    view.finish();
                }
            }

            @Override
            public void onFinish() {
                view.refreshing(false);
                view.hideProgress();
            }
        });
    }

    /**
     * status is read inside the callback, so it must stay effectively final; it is passed back to
     * showUpdate unchanged.
     */
    public void updateInventory(final String id, String status, String type) {
        view.showProgress();
        OKHttpUtils.getInventoryUpdate(id, status, type, new MyResultCallback<BaseJson<Object, ?>>() {
            @Override
            public void onResponse(BaseJson<Object, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    // The value is turned into text with toString(), so a successful reply is
                    // expected to carry a non-null value.
                    view.showUpdate(baseJson.getValue().toString(),status);
                }else{
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();

            }
        });
    }
}
