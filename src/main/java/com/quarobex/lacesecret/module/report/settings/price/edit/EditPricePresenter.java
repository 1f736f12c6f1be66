/*
 * Sends the price form to the server either as a new entry or as an update to an existing id.
 * Afterwards it either closes the form or shows the server's message.
 */
package com.quarobex.lacesecret.module.report.settings.price.edit;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class EditPricePresenter extends BasePresent<EditPriceView> {


    public void update(String offerPriceId) {
        // All form values are read from the view at the moment of the call, so the request carries
        // what is on screen when save is tapped.
        OKHttpUtils.offerPriceUpdate(offerPriceId, view.getOfferPriceDes(), view.getUsePermission(),view.getUsers(),
                view.getOfferPriceNumber(), new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.finished();
                } else {
                    view.toast(response.getMessage());
                }
            }
        });
    }

    public void add() {
        OKHttpUtils.offerPriceAdd( view.getOfferPriceDes(), view.getUsePermission(), view.getUsers(),
                view.getOfferPriceNumber(), new MyResultCallback<BaseJson<?, ?>>() {
                    @Override
                    public void onResponse(BaseJson<?, ?> response) {
                        // Success goes to finished, which returns RESULT_OK and makes the list
                        // screen reload.
                        if (response.isSuccess()) {
                            view.finished();
                        } else {
                            view.toast(response.getMessage());
                        }
                    }
                });

    }
}
