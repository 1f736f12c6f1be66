/*
 * Fetches one page of edit history per call and passes the result to the view. Page 1 shows the
 * swipe-refresh spinner and later pages show the progress indicator. onFinish turns off whichever
 * one was started, using the final pageNum the callback captured.
 */
package com.quarobex.lacesecret.module.transaction.use.allhistory;

import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.base.BaseJson;

import java.util.ArrayList;

public class AllEditHistoryPresenter extends BasePresent<AllEditHistoryView> {


    public void getAllHistory(String screen, final int pageNum) {
        if (pageNum == 1) {
            view.setRefreshing(true);
        } else {
            view.showProgress();
        }
        OKHttpUtils.getTransactionEditHistory(screen, pageNum, 6,
                new MyResultCallback<BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra>>() {
                    @Override
                    public void onResponse(BaseJson<ArrayList<TransactionEditHistoryBean>, TransactionEditHistoryBean.Extra> response) {
                        if (response.isSuccess()) {
                            // The total count is set before the list so that the activity numbers
                            // the new rows from it.
                            view.setCount(response.getExtra().paging.totalCount);
                            view.showList(response.getValue());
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
