/*
 * Callbacks the transaction list presenter uses: progress control for swipe and paged loads,
 * delivery of a list page or bar data, a refresh request and a bar load failure.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.transaction.base;

import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SuperTransactionListView extends BaseView {

    void showLoadBarFailed();

    void showBarData(List<TransactionBar> transactionBars);

    void showRefresh();

    void showSwipeProgress();

    void hideSwipeProgress();

    void showTransactionDataList(ArrayList<TransactionDataSimple> dataList);
}
