/*
 * Fetches one page of edit history and forwards it to the view. Page 1 is tied to the
 * pull-to-refresh spinner and later pages to a progress indicator.
 */
package com.quarobex.lacesecret.module.transaction.use.edit_history;

import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class TransactionEditHistoryPresenter extends BasePresent<TransactionEditHistoryView> {

    public void getHistory(final String type, final String id, final int pageNum) {

        // The same pageNum test in onFinish hides whichever indicator was shown here.
        if (pageNum == 1) {
            view.setRefreshing(true);
        } else {
            view.showProgress();
        }

        // Each request asks for 6 records per page.
        OKHttpUtils.getTransactionEditHistory(type, id, pageNum, 6, new MyResultCallback<BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra>>() {
            @Override
            public void onResponse(BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra> response) {
                if (response.isSuccess()) {
                    view.showList(response.getValue());
                    // The total comes from the paging block of the response's extra data and feeds
                    // the row numbering.
                    view.setCount(response.getExtra().paging.totalCount);
                } else {
                    view.toast(response.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (pageNum == 1) {
                    view.setRefreshing(false);
                } else {
                    view.hideProgress();
                }
            }
        });

    }

}
