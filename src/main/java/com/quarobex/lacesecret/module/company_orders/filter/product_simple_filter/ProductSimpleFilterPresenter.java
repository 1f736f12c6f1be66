/*
 * Loads the product list for the product filter screen and passes it to the view. A progress
 * indicator is shown for the duration of the request.
 */
package com.quarobex.lacesecret.module.company_orders.filter.product_simple_filter;

import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class ProductSimpleFilterPresenter extends BasePresent<ProductSimpleFilterView> {
    public ProductSimpleFilterPresenter() {
    }


    /**
     * Shows progress and then requests the list. On success, showValue receives the value;
     * otherwise the server message is shown as a toast.
     */
    public void getAllproduct(String text_q, List<ScreenColumnBean> filterdata, String order_fix_id) {
        view.showProgress();

        OKHttpUtils.productSimpleList(text_q, filterdata, order_fix_id, new MyResultCallback<BaseJson<List<ValueProductDetail>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<ValueProductDetail>, ?> response) {
                if (response.isSuccess()) {
                    view.showValue(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // onFinish hides the progress indicator.
                view.hideProgress();

            }
        });
    }


}
