/*
 * Sends inventory record and inventory price saves through OKHttpUtils and reacts to the server's
 * reply. Each method passes its form values to one request, and in the callback it toasts the
 * server message whether or not the save succeeded. Only on success does it close the calling
 * screen. The record methods do this through InventoryRecordAdd.success(), while the price methods
 * set RESULT_OK themselves and put the returned InventoryBackBean in the result intent. The class
 * holds no fields, so one instance can serve any number of calls.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.app.Activity;
import android.content.Intent;

import com.quarobex.lacesecret.module.bean.InventoryBackBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

public class InventoryRecordAddUpdatePresenter {
    /**
     * Identifies the record by its own id. A failed save only toasts and leaves the form open so
     * it can be resubmitted.
     */
    public void getInventoryUpdate(String id, String inventory_quantity, String inventory_quantity_unit, String record_time, String notes, InventoryRecordAdd inventoryRecordAdd) {
        OKHttpUtils.getInventoryListUpdate(id,inventory_quantity,inventory_quantity_unit,record_time,notes, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    ToastUtil.showToastTest(baseJson.getMessage());
                    // The anonymous callback captures inventoryRecordAdd, so the activity stays
                    // referenced until the response arrives.
                    inventoryRecordAdd.success();
                }else{
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            // Left empty because this method starts no progress indicator that would need hiding.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the parent inventory id rather than a record id, with the same remaining fields as the
     * update.
     */
    public void getInventoryAdd(String id, String inventory_quantity, String inventory_quantity_unit, String record_time, String notes, InventoryRecordAdd inventoryRecordAdd) {
        OKHttpUtils.getInventoryListAdd(id,inventory_quantity,inventory_quantity_unit,record_time,notes, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson baseJson) {
                if (baseJson.isSuccess()) {
                    ToastUtil.showToastTest(baseJson.getMessage());
                    inventoryRecordAdd.success();
                }else{
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * activity is final so the anonymous callback can use it. On success the returned bean goes
     * under the "inventoryBackBean" key in the result intent.
     */
    public void getInventoryPriceUpdate(String id, String inventory_quantity, String inventory_quantity_unit, String record_time, final Activity activity) {
        OKHttpUtils.getInventoryPriceUpdate(id,inventory_quantity,inventory_quantity_unit,record_time, new MyResultCallback<BaseJson<InventoryBackBean, ?>>() {
            @Override
            public void onResponse(BaseJson<InventoryBackBean, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    ToastUtil.showToastTest(baseJson.getMessage());
                    Intent intent = new Intent();
                    intent.putExtra("inventoryBackBean",baseJson.getValue());
                    // The result is set before finish() so the caller receives RESULT_OK and the
                    // bean.
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();

                }else{
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same flow as the price update, plus inventory_price_unit, which is both sent to the server
     * and returned to the caller under the same key.
     */
    public void getInventoryPriceAdd(String id, String inventory_quantity, String inventory_quantity_unit, String record_time, String inventory_price_unit, final Activity activity) {
        OKHttpUtils.getInventoryPriceAdd(id,inventory_quantity,inventory_quantity_unit,record_time,inventory_price_unit, new MyResultCallback<BaseJson<InventoryBackBean, ?>>() {
            @Override
            public void onResponse(BaseJson<InventoryBackBean, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    ToastUtil.showToastTest(baseJson.getMessage());
                    Intent intent = new Intent();
                    intent.putExtra("inventory_price_unit",inventory_price_unit);
                    intent.putExtra("inventoryBackBean",baseJson.getValue());

                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();

                }else{
                    ToastUtil.showToastTest(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
