/*
 * Fetches a product's color names and passes them to the view's showValue. On a failed response it
 * shows the server message through ToastUtil rather than the view, and it shows no loading
 * indicator.
 */
package com.quarobex.lacesecret.module.company_orders.filter.color_filter;

import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;
import com.quavivio.library.utils.ToastUtil;

import java.util.List;

public class ColorFilterPresenter extends BasePresent<ColorFilterView> {


    public void getColorList(String product_id) {
        OKHttpUtils.getColorList(product_id, new MyResultCallback<BaseJson<List<String>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<String>, ?> json) {
                if (json.isSuccess()) {
                    view.showValue(json.getValue());
                } else {
                    ToastUtil.showToastTest(json.getMessage());
                }
            }
        });
    }
}
