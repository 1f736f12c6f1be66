/*
 * Contract the presenter uses to drive the screen: it reads the search key, hands over rows to
 * show, reports a removed affair and toggles the removal progress.
 */
package com.quarobex.lacesecret.module.work.affair.frequently;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

/**
 * 常用事务
 */
public interface WorkFrequentlyAffairView extends BaseView {

    /**
     * An empty string means no filter.
     */
    String getSearchKey();

    /**
     * 显示事务列表
     *
     * @param customTransactionList
     */
    void showTransactionList(List<CustomTransactionategory.CustomTransaction> customTransactionList, List<CustomTransactionategory.CustomTransaction> AllcustomTransactionList);

    /**
     * 移除常用事务成功
     *
     * @param customTransaction
     */
    void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction);

    void showAddOrRemoveProgress();

    void hideAddOrRemoveProgress();

}
