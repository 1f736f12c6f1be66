/*
 * Drives an order-detail list screen by pairing each user action with one network call. Every
 * method first shows a progress indicator on the attached view, sends the request through
 * OKHttpUtils, and reports the result back to the view in the callback. The indicator is hidden in
 * onFinish. Page loads also keep three rule strings from the response's extra data in public
 * fields.
 */
package com.quarobex.lacesecret.module.company_orders.detail;

import com.quarobex.lacesecret.module.bean.CompanyOrderSimple;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class OrdersDetailListPresenter extends BasePresent<OrdersDetailListView>{
    /**
     * These three fields are null until the first successful load, and each later successful load
     * overwrites them.
     */
    public String documentary_modular_statistics;//  string  拍单量 这几个保存规则到这里 跟进的时候用-key
    public String documentary_modular_remove;//      moved    挪单
    public String documentary_modular_control;


    /**
     * Page 1 uses the swipe indicator and other pages use the plain one. For example, pageNo 2
     * calls showProgress here and hideProgress in onFinish.
     */
    public void refreshOrderDataList(final int pageNo, String searchId){
        if (pageNo == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }
        OKHttpUtils.getOrderaffairList(pageNo, searchId, new MyResultCallback<BaseJson<OrderDateBean, CompanyOrderSimple.ExtraBean>>() {
            @Override
            public void onResponse(BaseJson<OrderDateBean, CompanyOrderSimple.ExtraBean> orderDateJson) {
                super.onResponse(orderDateJson);
                if (orderDateJson.isSuccess()) {
                    // On success the response must carry extra data and its rule, because all
                    // three reads go through getExtra().getRule().
                    documentary_modular_statistics=orderDateJson.getExtra().getRule().documentary_modular_statistics;//  string  拍单量 这几个保存规则到这里 跟进的时候用-key
                    documentary_modular_remove=orderDateJson.getExtra().getRule().documentary_modular_remove;//      moved    挪单
                    documentary_modular_control=orderDateJson.getExtra().getRule().documentary_modular_control;//  订单跟进
                    // The sort options are sent to the view before the full page data.
                    view.showSortValue(orderDateJson.getValue().list);
                    view.showOrderDataList(orderDateJson.getValue());
                } else if (1021==orderDateJson.getCode()){
                    view.finished();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                // Repeats the pageNo check from the start of the method, so the indicator that was
                // shown is the one hidden.
                if (pageNo == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    public void changeOrderState(String orderId, String state) {
        view.showProgress();
        OKHttpUtils.changeOrderState(orderId, state, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                super.onResponse(baseJson);

                // The server message is shown whether or not the change succeeded, but changeOk is
                // called only on success.
                view.toast(baseJson.getMessage());
                if (baseJson.isSuccess()){
                    view.changeOk();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * position is not sent to the server. It is passed unchanged to deleteOk so the view can act
     * on that row.
     */
    public void changeSlaveState(String slaveId, String state, final int position) {
        view.showProgress();
        OKHttpUtils.changeSlaveState(slaveId, state, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> baseJson) {
                super.onResponse(baseJson);

                view.toast(baseJson.getMessage());
                if (baseJson.isSuccess()){
                    view.deleteOk(position);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

}
