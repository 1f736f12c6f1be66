/*
 * Callbacks a presenter can drive on the recycle bin screen: showing tabs and a page of records,
 * reporting a failed bar load or a message, and toggling the pull-to-refresh spinner.
 */
package com.quarobex.lacesecret.module.transaction.use.recyclebin;

import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface RecycleBinActivityView extends BaseView {
    void showBarData(List<TransactionBar> transactionBars);

    void showTransactionDataList(ArrayList<TransactionDataSimple> data);

    void showLoadBarFailed();

    void isSuccess(String message);

    void showSwipeProgress();

    void hideSwipeProgress();
}
