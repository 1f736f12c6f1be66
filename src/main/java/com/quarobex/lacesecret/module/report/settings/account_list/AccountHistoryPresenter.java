/*
 * Fetches the history values for a screen, turns each one into an unticked HistoryBean and passes
 * the list to the view's showValue. A response that reports failure is dropped, so the view is not
 * called and keeps its current list.
 */
package com.quarobex.lacesecret.module.report.settings.account_list;

import com.quarobex.lacesecret.module.bean.HistoryBean;
import com.quarobex.lacesecret.module.bean.HouseFormsJson;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryPresenter extends BasePresent<AccountHistoryView> {

    public void getHistoryList(String screen){
        OKHttpUtils.historicalData("",screen, new MyResultCallback<HouseFormsJson>() {
            @Override
            public void onResponse(HouseFormsJson response) {
                if (response.isSuccess()) {
                    List<HistoryBean> historyBeans = new ArrayList<>();
                    for (Object value : response.getValue()) {
                        HistoryBean historyBean = new HistoryBean();
                        // Each value goes through toString, so an entry that is not a string
                        // becomes its string form as the account name.
                        historyBean.setAccountName(value.toString());
                        historyBean.setChoose(false);
                        historyBeans.add(historyBean);
                    }
                    view.showValue(historyBeans);
                }
            }
        });
    }
}
