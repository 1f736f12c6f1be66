/*
 * Drives the order-step screen: it fetches paged step data and sends two state-changing requests,
 * reporting each result to a StepListView. Every request shows a progress indicator first and
 * hides it in onFinish. Responses that succeed also refresh three public rule strings that other
 * code can read after a load. The view field comes from BasePresent and must be attached before
 * any method here runs.
 */
package com.quarobex.lacesecret.module.company_orders.step;

import com.quarobex.lacesecret.module.bean.CompanyOrderSimple;
import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import okhttp3.Request;

public class StepListPresenter extends BasePresent<StepListView> {
    /**
     * Rule values copied from the extra block of the last successful list response. They stay null
     * until the first load succeeds.
     */
    public String documentary_modular_remove;
    public String documentary_modular_control;
    public String documentary_modular_statistics;

    /**
     * Page 1 counts as a pull-to-refresh and uses the swipe indicator; any other page uses the
     * normal progress indicator. onFinish checks pageNo again, so it hides the same indicator that
     * was shown.
     */
    public void refreshOrderStepList( int pageNo, String order_id,  String status) {
        if (pageNo == 1)
            view.showSwipeProgress();
        else view.showProgress();
        OKHttpUtils.getOrderStepList(pageNo, order_id, status, new MyResultCallback<BaseJson<OrderDateBean, CompanyOrderSimple.ExtraBean>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseJson<OrderDateBean, CompanyOrderSimple.ExtraBean> json) {
                super.onResponse(json);
                if (json.isSuccess()) {
                    // The rules are stored before the view callbacks run, so showSortValue and
                    // showOrderDataList can already read the new values.
                    documentary_modular_statistics = json.getExtra().getRule().documentary_modular_statistics;
                    documentary_modular_remove = json.getExtra().getRule().documentary_modular_remove;
                    documentary_modular_control = json.getExtra().getRule().documentary_modular_control;
                    view.showSortValue(json.getValue().list);
                    view.showOrderDataList(json.getValue());
                }else if (1021== json.getCode()){
                    view.finished();
                }
            }

            @Override
            public void onFinish() {
                if (pageNo == 1)
                    view.hideSwipeProgress();
                else view.hideProgress();
            }
        });
    }

    /**
     * Shows the server message whether or not the change succeeded, and calls changeOk only on
     * success so the view can reload.
     */
    public void changeSlaveState(String supply_id,String state) {
        view.showProgress();
        OKHttpUtils.changeSlaveState(supply_id, state, new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> json) {
                super.onResponse(json);
                view.toast(json.getMessage());
                if (json.isSuccess()) view.changeOk();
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
     * Follows the same pattern as changeSlaveState: a toast with the server message, then changeOk
     * on success.
     */
    public void removeAffair(String id, String affair_id) {
        view.showProgress();
        OKHttpUtils.removeAffair(id, affair_id, new MyResultCallback<BaseJson<?, ?>>() {


            @Override
            public void onResponse(BaseJson<?, ?> json) {
                super.onResponse(json);
                view.toast(json.getMessage());
                if (json.isSuccess()) view.changeOk();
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
