/*
 * Fetches a page of joinable order data for an OrdersChooseView and submits a join of slave
 * numbers to a documentary number, both through OKHttpUtils with MyResultCallback callbacks.
 * refreshOrderDataList uses the swipe spinner for page 1 and the general progress indicator for
 * any other page, and hides that same indicator in onFinish. addSlaveJoin reports either success
 * or the server message.
 */
package com.quarobex.lacesecret.module.company_orders.OrderChoose;

import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class OrdersChoosePresenter extends BasePresent<OrdersChooseView> {

    /**
     * A failed response or a network error still passes an empty OrderDateBean to the view, so the
     * view gets a bean to render on every path.
     */
    public void refreshOrderDataList (final int p, String document_type, String p_document_type_value, String sort_field) {
        if (p == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }

        OKHttpUtils.getJoinSlavelist(p, document_type, p_document_type_value, sort_field, new MyResultCallback<BaseJson<OrderDateBean, ?>>() {
            @Override
            public void onResponse(BaseJson<OrderDateBean, ?> response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    view.showSortValue(response.getValue().list);
                    view.showOrderDataList(response.getValue());
                } else {
                    view.showOrderDataList(new OrderDateBean());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                view.showOrderDataList(new OrderDateBean());
            }

            @Override
            public void onFinish() {
                // p is final so that onFinish hides the indicator that was shown before the
                // request. For example, page 1 shows and then hides the swipe spinner, while page
                // 3 shows and hides the general progress indicator.
                if (p == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    public void addSlaveJoin(String p_documentary_number, String p_slave_numbers) {
        OKHttpUtils.addSlaveJoin(p_documentary_number, p_slave_numbers, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success ();
                }else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
