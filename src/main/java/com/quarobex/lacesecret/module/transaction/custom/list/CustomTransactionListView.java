/*
 * Callbacks the transaction list presenter uses to show rows, toggle the refresh spinner, report a
 * delete and read the current search text.
 */
package com.quarobex.lacesecret.module.transaction.custom.list;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface CustomTransactionListView extends BaseView {
    void showCustomTransactionListCustom(List<CustomTransactionategory.CustomTransaction> customers);


    void refreshing(boolean refreshing);

    void deleteSuccess();

    String getSearchKey();
}
