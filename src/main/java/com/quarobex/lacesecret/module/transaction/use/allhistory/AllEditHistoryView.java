/*
 * What the edit history presenter calls back into: showing a page of records, toggling the refresh
 * spinner, and setting the total count.
 */
package com.quarobex.lacesecret.module.transaction.use.allhistory;

import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface AllEditHistoryView extends BaseView {
    void showList(ArrayList<TransactionEditHistoryBean> value);
    void setRefreshing(boolean b);
    void setCount(int totalCount);
}
