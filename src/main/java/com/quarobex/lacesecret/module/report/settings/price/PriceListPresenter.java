/*
 * Fetches the offer price list and deletes single entries over HTTP, reporting the results back to
 * PriceListView.
 */
package com.quarobex.lacesecret.module.report.settings.price;

import com.quarobex.lacesecret.module.bean.OfferPriceBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class PriceListPresenter extends BasePresent<PriceListView> {

    public void getOfferPriceList() {
        // The spinner goes on before the request is sent and is turned off in onFinish, not in
        // onResponse.
        view.showSwipeProgress();
        OKHttpUtils.getOfferPriceList(new MyResultCallback<BaseJson<List<OfferPriceBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<OfferPriceBean>, ?> response) {
                view.showValue(response.getValue());
            }

            @Override
            public void onFinish() {
                view.hideSwipeProgress();
            }
        });
    }


    /**
     * position is only passed through. On success the view removes that row locally; on failure
     * the server's message is shown as a toast.
     */
    public void deleteOfferPrice(String offerPriceId, final int position) {

        OKHttpUtils.deleteOfferPrice(offerPriceId, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success(position);
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }
}
