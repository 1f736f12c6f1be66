/*
 * Requests the list of example templates and passes it to the view on success, or shows the server
 * message otherwise; no progress indicator is shown around this request.
 */
package com.quarobex.lacesecret.module.product_library.backgroundmodel;

import com.quarobex.lacesecret.module.bean.BackGroundExample;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class BackgroundModelPresenter extends BasePresent<BackgroundModelView> {
    public void getExample() {
        OKHttpUtils.getExample(new MyResultCallback<BaseJson<List<BackGroundExample>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<BackGroundExample>, ?> result) {
                if (result.isSuccess()) {
                    view.backValue(result.getValue());
                } else view.toast(result.getMessage());
            }
        });
    }
}
