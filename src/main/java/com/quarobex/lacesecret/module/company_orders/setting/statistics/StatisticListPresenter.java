/*
 * Loads the statistics list for StatisticListView: it shows progress, requests the list through
 * OKHttpUtils, hands the response value to showValue, and hides progress again in onFinish.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics;

import com.quarobex.lacesecret.module.bean.StatisticBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class StatisticListPresenter extends BasePresent<StatisticListView> {
    public void getStatisticsList() {
        view.showProgress();
        OKHttpUtils.getStatisticsList(new MyResultCallback<BaseJson<List<StatisticBean>, ?>>() {
            @Override
            public void onResponse(BaseJson<List<StatisticBean>, ?> response) {
                // The value is passed on without checking isSuccess, so it may be null; showValue
                // turns null into an empty list.
                view.showValue(response.getValue());
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }
}
