/*
 * Presenter for the pending-affair screen that sends three bill requests through OKHttpUtils and
 * passes each parsed BaseJson result to the view field inherited from BasePresent. getBillWaitList
 * wraps its request in the refresh indicator, addBillOrder wraps its request in a progress
 * indicator, and getBillList touches neither. A failed result shows the server message, except
 * that codes 2255 and 2931 from getBillWaitList close the calling activity instead.
 */
package com.quarobex.lacesecret.module.bill.affair.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.BillAffair;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

import java.util.ArrayList;

public class BillAffairListPresenter extends BasePresent<BillAffairListView> {

    /**
     * The activity is passed in as well as the view so that the permission branch can show a Toast
     * on it and finish it, which the view interface does not offer.
     */
    public void getBillWaitList(int status, String billId, final BillAffairListActivity access) {

        view.setRefrehing(true);
        OKHttpUtils.getBillWaitList(status, billId, new MyResultCallback<BaseJson<ArrayList<BillAffair>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<BillAffair>, ?> result) {
                if (result.isSuccess()) {
                    view.showList(result.getValue());
                } else {
                    // 2255 / 2931: no permission for this page
                    if (result.getCode() == 2255 || result.getCode() == 2931) {
                        Toast.makeText(access, "无权限访问", Toast.LENGTH_SHORT).show();
                        access.finish();
                    } else {
                        view.toast(result.getMessage());
                    }
                }
            }

            // Turns the indicator off from the callback's onAfter hook, pairing with the
            // setRefrehing(true) made before the request was sent.
            @Override
            public void onAfter() {
                view.setRefrehing(false);
            }
        });
    }


    /**
     * bill_preview is final so the callback can read it: "2" means the server's order response
     * goes to jumpPreview, and any other value reports a plain addSuccess.
     */
    public void addBillOrder(String projId, int is_upss, String extra, String execute_time, final String bill_preview) {
        view.showProgress();
        OKHttpUtils.addBillOrder(projId, is_upss, extra, execute_time, bill_preview, new MyResultCallback<BaseJson<BillOrderResponse, ?>>() {
            @Override
            public void onResponse(BaseJson<BillOrderResponse, ?> result) {
                if (result.isSuccess()) {
                    // Calling equals on the constant keeps a null bill_preview from throwing; null
                    // falls through to addSuccess.
                    if ("2".equals(bill_preview)) {
                        view.jumpPreview(result.getValue());
                    } else {
                        view.addSuccess();
                    }
                } else {
                    view.toast(result.getMessage());
                }
            }

            // The progress indicator opened before the request is closed from the onFinish hook
            // here, not onAfter as in the other two requests.
            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void getBillList() {
        // Passes "0" as the list argument, where BillListPresenter passes "1" to the same call.
        OKHttpUtils.getBillList("0", new MyResultCallback<BaseJson<BillListResponse, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<BillListResponse, ExtraIndex> result) {
                if (result.isSuccess()) {
                    view.showBillList(result.getValue());
                } else {
                    view.toast(result.getMessage());
                }

            }

            @Override
            public void onAfter() {
            }
        });
    }


}
