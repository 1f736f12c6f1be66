/*
 * Loads the bill overview with list argument "1" and keeps the refresh indicator on during the
 * request. On success it stores the rule's bill_modular_set in a static field and then hands the
 * value to the view. Codes 2255 and 2931 toast on the activity and finish it, and any other
 * failure toasts the server message.
 */
package com.quarobex.lacesecret.module.bill.list;

import android.widget.Toast;

import com.quarobex.lacesecret.module.bean.BaseRuleBean;
import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

public class BillListPresenter extends BasePresent<BillListView> {
    /**
     * Static, so it is shared by all instances and outlives a single screen;
     * BillListActivity.showBillList reads it.
     */
    public static String bill_modular_set;

    public void getBillList(final BillListActivity access) {

        view.setRefreshing(true);
        OKHttpUtils.getBillList("1", new MyResultCallback<BaseJson<BillListResponse, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<BillListResponse, ExtraIndex> result) {
                if (result.isSuccess()) {
                    BillListResponse value = result.getValue();
                    // The field is updated only when the value, its rule and the setting are all
                    // non-null; otherwise it keeps its earlier value, which is null before the
                    // first successful load.
                    if (value != null && value.rule != null && value.rule.bill_modular_set != null)
                        bill_modular_set = value.rule.bill_modular_set;
                    else {
                        BillListResponse billListResponse = new BillListResponse();
                        billListResponse.rule = new BaseRuleBean.Rule();
                        billListResponse.rule.bill_modular_set = "";
                    }

                    // The value is handed on even when it is null, after the static setting is
                    // resolved.
                    view.showBillList(result.getValue());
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

            @Override
            public void onAfter() {
                // Turns the indicator off from the onAfter hook, pairing with the
                // setRefreshing(true) made before the request.
                view.setRefreshing(false);
            }
        });
    }
}
