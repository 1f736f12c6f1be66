/*
 * Callbacks the presenter uses to deliver a page of edit records, switch the refresh spinner on
 * and off, and report the total record count.
 */
package com.quarobex.lacesecret.module.transaction.use.edit_history;

import com.quarobex.lacesecret.module.bean.TransactionEditHistoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface TransactionEditHistoryView extends BaseView {

    void showList(ArrayList<TransactionEditHistoryBean> list);

    void setRefreshing(boolean isRefresh);

    void setCount(int count);
}
