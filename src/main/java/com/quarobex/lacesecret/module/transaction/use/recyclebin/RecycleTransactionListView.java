/*
 * View contract that RecycleBinActivity implements; its six callbacks match RecycleBinActivityView
 * one for one, covering tabs, record pages, a failed bar load, a message and the refresh spinner.
 */
package com.quarobex.lacesecret.module.transaction.use.recyclebin;

import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface RecycleTransactionListView extends BaseView {
    void showBarData(List<TransactionBar> transactionBars);

    void showTransactionDataList(ArrayList<TransactionDataSimple> data);

    void showLoadBarFailed();

    void isSuccess(String message);

    void showSwipeProgress();

    void hideSwipeProgress();
}
