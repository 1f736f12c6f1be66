/*
 * Fetches one page of price-reminder entries and hands them to FastPriceView. Page 1 uses the
 * swipe indicator and later pages the general one, and onFinish hides whichever was shown.
 */
package com.quarobex.lacesecret.module.customized.price_reminder;

import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class FastPricePresenter extends BasePresent<FastPriceView> {

    public void getFastPriceReminder(String customized_id, String screen, final int page) {
        if (page == 1)
            view.showSwipeProgress();
        else view.showProgress();
        OKHttpUtils.getFastPriceReminder(customized_id, screen, page, new MyResultCallback<BaseJson<List<FastPriceBean>, ?>>() {

            @Override
            public void onResponse(BaseJson<List<FastPriceBean>, ?> data) {
                // The value goes to the view as it is, with no isSuccess check here, and the
                // activity handles an empty list.
                view.showValue(data.getValue());
            }

            @Override
            public void onFinish() {
                if (page == 1)
                    view.hideSwipeProgress();
                else view.hideProgress();
            }
        });
    }
}
