/*
 * Loads pages of quick-input entries and deletes or completes single entries through OKHttpUtils,
 * then reports each result to the bound FastInputListView held in the inherited view field. Each
 * request shows a progress indicator first, and its callback's onFinish hides the same one.
 * Loading page 1 uses the swipe-refresh indicator and later pages use the general progress
 * indicator, so both sides of a request must test page the same way. A response that fails
 * isSuccess never reaches the view's data methods; its server message is shown as a toast instead.
 */
package com.quarobex.lacesecret.module.customized.list;

import com.quarobex.lacesecret.module.bean.FastBean;
import com.quarobex.lacesecret.module.bean.FastBeans;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class FastInputListPresenter extends BasePresent<FastInputListView> {

    public void getFastList(String screen, final int page, String customized_id) {
        // Page 1 is a first load or a pull-to-refresh, so it drives the swipe indicator; a
        // load-more for page 3 shows the general progress instead.
        if (page == 1)
            view.showSwipeProgress();
        else view.showProgress();

        OKHttpUtils.getFastList(customized_id, screen, page, new MyResultCallback<BaseJson<FastBeans, TransactionDataSimple.Extra>>() {

            @Override
            public void onResponse(BaseJson<FastBeans, TransactionDataSimple.Extra> data) {
                if (data.isSuccess()) {
                    // The role_id comes from the extra's rule and is passed on with the page
                    // number, so the view can choose between replacing and appending.
                    view.showValue(data.getValue(), data.getExtra().rule.role_id, page);
                } else {
                    view.toast(data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // This repeats the page test from the start of the request so that the indicator
                // shown there is the one hidden here.
                if (page == 1)
                    view.hideSwipeProgress();
                else view.hideProgress();
                // The base callback's onFinish runs after the indicator is hidden.
                super.onFinish();
            }
        });
    }

    public void delete(String fast_input_id, final int position) {
        view.showProgress();
        OKHttpUtils.deleteFastInput(fast_input_id, new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> data) {
                // The position comes back from the caller unchanged, so the view can tell which
                // row was deleted.
                if (data.isSuccess()) view.doSuccess(position);
                else view.toast(data.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    public void complete(String fast_input_id, final int position) {
        view.showProgress();
        OKHttpUtils.completeFastInput(fast_input_id, new MyResultCallback<BaseJson<FastBean, ?>>() {

            @Override
            public void onResponse(BaseJson<FastBean, ?> data) {
                // The entry's new fast_input_state is read from the bean the server returns, not
                // worked out on the client.
                if (data.isSuccess()) view.completeSuccess(position, data.getValue().getFast_input_state());
                else view.toast(data.getMessage());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
