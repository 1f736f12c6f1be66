/*
 * Lists the callbacks the order transaction presenter uses to show the bar, pages and batch-add
 * results.
 */
package com.quarobex.lacesecret.module.company_orders.select;

import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SelectOrderTransactionListView extends BaseView {
    void showBarData(List<TransactionBar> barList);

    void showLoadBarFailed();

    void showTransactionDataList(ArrayList<TransactionDataSimple> transactionDataSimples);

    void showSwipeProgress();

    void hideSwipeProgress();

    /**
     * size is the number of items added before the failing one, and message is the server's text.
     */
    void showFailed(int size, String message);

    void finished();

}
