/*
 * Runs the two network calls of the entry editing screen through OKHttpUtils: loading one entry
 * and saving its permission. Each call shows progress first and hides it in onFinish. A response
 * flagged successful goes to showUserList or isSuccess; otherwise its message is shown as a toast.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics.statisticinfo;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.StatisticInfoBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.List;

public class StatisticInfoPresenter extends BasePresent<StatisticInfoSetView> {

    public List<EmployeeUsersBean> users;

    public void getStatisticsInfo(String statistics_id) {
        view.showProgress();
        OKHttpUtils.getStatisticsInfot(statistics_id, new MyResultCallback<BaseJson<StatisticInfoBean, ?>>() {
            @Override
            public void onResponse(BaseJson<StatisticInfoBean, ?> response) {
                if (response.isSuccess()) {
                    view.showUserList(response.getValue());
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });
    }

    /**
     * type is the permission code, "1" or "2"; user_ids is null for "1" and a comma-separated id
     * string for "2", as built in StatisticInfoActivity.save.
     */
    public void updataStatistics(String statistics_id, String type, String user_ids) {
        view.showProgress();
        OKHttpUtils.updataStatistics(statistics_id, type, user_ids, new MyResultCallback<BaseJson<?, ?>>() {
            @Override
            public void onResponse(BaseJson<?, ?> response) {
                if (response.isSuccess()) {
                    view.isSuccess();
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }
        });

    }
}
