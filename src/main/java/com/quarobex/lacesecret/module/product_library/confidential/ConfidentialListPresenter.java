/*
 * Connects the cabinet list screen to the network calls in OKHttpUtils. Each list request shows
 * the swipe spinner for page 1 and the general progress indicator for later pages, and onFinish
 * hides the same one. Successful responses go to showValue or success, and failures go to failed
 * with the server's message. The watermark methods reuse the cabinet endpoints with the same
 * callbacks.
 */
package com.quarobex.lacesecret.module.product_library.confidential;

import com.quarobex.lacesecret.module.bean.CabinetValue;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

public class ConfidentialListPresenter extends BasePresent<ConfidentialListView> {

    /**
     * The page is sent as a string. Page 1 means a full reload, so it uses the pull-to-refresh
     * spinner instead of the general progress indicator.
     */
    public void getConfidentialList(int page) {
        if (page == 1 ) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }

        OKHttpUtils.getConfidentialList(page + "", new MyResultCallback<BaseJson<CabinetValue, ?>>() {
            @Override
            public void onResponse(BaseJson<CabinetValue, ?> response) {
                if (response.isSuccess()) {
                    // Hands over only the list inside the returned value. showValue decides
                    // whether to replace or append using the activity's own page counter.
                    view.showValue(response.getValue().list);
                } else {
                    view.failed(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after the response handler, and picks the indicator by the same page test
                // used when the request started.
                if (page == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * position is not sent to the server; it is kept in the callback and returned to success so
     * the activity can remove that row.
     */
    public void deleteCabinet(String cabinet_id, int position) {
        OKHttpUtils.deleteCabinet(cabinet_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success(position);
                } else {
                    view.failed(response.getMessage());
                }
            }
        });
    }




    /**
     * Requests the same endpoint as getConfidentialList with the same progress handling, and
     * passes the returned list straight to showValue.
     */
    public void getWaterMarkList(int page) {
        if (page == 1) {
            view.showSwipeProgress();
        } else {
            view.showProgress();
        }

        OKHttpUtils.getConfidentialList(page + "", new MyResultCallback<BaseJson<CabinetValue, ?>>() {
            @Override
            public void onResponse(BaseJson<CabinetValue, ?> response) {
                view.showValue(response.getValue().list);
            }

            @Override
            public void onFinish() {
                if (page == 1) {
                    view.hideSwipeProgress();
                } else {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Calls the same delete endpoint as deleteCabinet and reports back through the same success
     * and failed callbacks.
     */
    public void deleteWaterMark(String cabinet_id, int position) {
        OKHttpUtils.deleteCabinet(cabinet_id, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.success(position);
                } else {
                    view.failed(response.getMessage());
                }
            }
        });
    }

}
