/*
 * Loads cost float pages and deletes entries over HTTP, passing the results to the attached
 * CostFloatView. A load shows the swipe spinner before the request and hides it in onFinish. A
 * failed response is shown as a toast with the server's message. A delete carries the row position
 * through to view.success, so the activity can remove that row.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat;

import com.quarobex.lacesecret.module.bean.CostFloatBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class CostFloatPresenter extends BasePresent<CostFloatView> {

    public void getOfferPriceList(int page) {
        view.showSwipeProgress();
        OKHttpUtils.getCostFloatList(page, new MyResultCallback<BaseJson<List<CostFloatBean>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<CostFloatBean>, ?> response) {
                if (response.isSuccess()) {
                    // An empty list is still passed on, and showValue decides by page number
                    // whether it means "no data" or "no more pages".
                    view.showValue(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideSwipeProgress();
            }
        });
    }

    public void deleteCostFloat(String id, final int position) {
        OKHttpUtils.deleteCostFloat(id, new MyResultCallback<BaseJson<?, ?>>() {

            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    // The position is the one captured when the delete was requested, not looked
                    // up again by id.
                    view.success(position);
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }
}
