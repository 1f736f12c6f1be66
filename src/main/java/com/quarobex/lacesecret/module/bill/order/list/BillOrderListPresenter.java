/*
 * Presenter for the bill order list screen. Each method sends one request through OKHttpUtils and
 * hands the parsed BaseJson result to the attached BillOrderListView, showing the server message
 * as a toast when isSuccess is false. The loading methods switch the view's refresh indicator on
 * before the request and off again in the callback's onFinish or onAfter hook, so the reset does
 * not depend on whether the response succeeded. The two write operations reload afterwards: print
 * asks the view to refresh, and uptdatePrinter fetches the employee list again.
 */
package com.quarobex.lacesecret.module.bill.order.list;

import com.quarobex.lacesecret.module.bean.BillListResponse;
import com.quarobex.lacesecret.module.bean.BillOrderItem;
import com.quarobex.lacesecret.module.bean.BillScreenResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.base.ExtraIndex;

import java.util.ArrayList;

import okhttp3.Request;

public class BillOrderListPresenter extends BasePresent<BillOrderListView> {

    public void getBillOrderList(String billId, int page, int pageSize, int status, String startTime, String endTime, String keyword) {
        // The spinner is turned off only in onFinish below, not in onResponse, so it also clears
        // on failure.
        view.setRefreshing(true);
        OKHttpUtils.getBillOrderList(billId, page, pageSize, status, startTime, endTime, keyword, new MyResultCallback<BaseJson<ArrayList<BillOrderItem>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<BillOrderItem>, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showOrderList(baseJson.getValue());
                } else {
                    // Only this exact server message, which says the user has no permission for
                    // this bill and should ask an administrator to grant it, switches the view to
                    // its failure state; any other failure just toasts.
                    if (baseJson.getMessage().equals("您无该票据的使用权限，请联系管理人设置权限")) {
                        view.showFail();
                    }
                    // The toast runs for every failure, including the permission case above, so
                    // the user still sees the server's text.
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }


    public void print(String id, String address) {
        // The fixed "1" and "" are passed through unchanged to billPrint; on success the message
        // is toasted and the view reloads via refresh.
        OKHttpUtils.billPrint(id, address, "1", "", new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.toast(baseJson.getMessage());
                    view.refresh();
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Network errors are reported by their exception message; this request never
                // touches the refresh indicator, so onFinish has nothing to reset.
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void getBillBars() {
        view.setRefreshing(true);
        // Unlike the other loaders, the indicator is reset in onAfter rather than onFinish.
        OKHttpUtils.getBillList("0", new MyResultCallback<BaseJson<BillListResponse, ExtraIndex>>() {
            @Override
            public void onResponse(BaseJson<BillListResponse, ExtraIndex> baseJson) {
                if (baseJson.isSuccess()) {
                    view.showBillList(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onAfter() {
                view.setRefreshing(false);
            }
        });
    }


    public void getPrintEmployee() {
        OKHttpUtils.getPrintEmployee(new MyResultCallback<BaseJson<ArrayList<EmployeeUsersBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<EmployeeUsersBean>, ?> baseJson) {
                // The base callback's onResponse runs first, before the success check.
                super.onResponse(baseJson);
                if (baseJson.isSuccess()) {
                    view.showEmployee(baseJson.getValue());
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }


    public void uptdatePrinter(String id) {
        OKHttpUtils.uptdatePrinter(id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                if (baseJson.isSuccess()) {
                    view.toast(baseJson.getMessage());
                    // After a successful printer update the employee list is requested again, so
                    // showEmployee receives the updated data.
                    getPrintEmployee();
                } else {
                    view.toast(baseJson.getMessage());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                view.toast(e.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void getBillScreen(int billId, String customerId, String startDate, String endDate, String empId, String status) {
        view.setRefreshing(true);
        // The call passes customerId before billId, the reverse of this method's parameter order.
        OKHttpUtils.getBillScreen(customerId, billId, startDate, endDate, empId, status, new MyResultCallback<BaseJson<BillScreenResponse,?>>() {
            @Override
            public void onResponse(BaseJson<BillScreenResponse,?> baseJson) {

                if (baseJson.isSuccess()){
                    // One response fills both the bill bar and the order list: bars go to
                    // showBillBar and list goes to showOrderList.
                    view.showBillBar(baseJson.getValue().bars);
                    view.showOrderList(baseJson.getValue().list);
                }else {
                    // Same exact-message permission check as in getBillOrderList, followed by the
                    // toast for every failure.
                    if (baseJson.getMessage().equals("您无该票据的使用权限，请联系管理人设置权限")) {
                        view.showFail();
                    }

                    view.toast(baseJson.getMessage());

                }
            }

            @Override
            public void onFinish() {
                view.setRefreshing(false);
            }
        });
    }
}
