/*
 * Loads the customizable list for CustomizedFragmentView and decides which of its two display
 * methods to call. A progress indicator is shown before the request and hidden in onFinish.
 * Response code 2258 leads to the no-permission state; any other code passes the response value to
 * showData.
 */
package com.quarobex.lacesecret.module.customized.fragment;

import com.quarobex.lacesecret.module.bean.CustomizedListBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class CustomizedListFragmentPresenter extends BasePresent<CustomizedFragmentView> {
    public void getCustomizedList() {
        view.showProgress();
        OKHttpUtils.getCustomizedList(new MyResultCallback<BaseJson<List<CustomizedListBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<CustomizedListBean>, ?> stringBaseJson) {
                // Only this exact code is checked; responses with any other code, including
                // failures, still go to showData with whatever getValue returns.
                if (stringBaseJson.getCode() == 2258) {
                    view.showNoRight();
                } else {
                    view.showData(stringBaseJson.getValue());
                }
            }

            @Override
            public void onFinish() {
                // Hides the progress shown at the start of getCustomizedList, then lets the base
                // callback finish.
                view.hideProgress();
                super.onFinish();
            }
        });
    }
}
