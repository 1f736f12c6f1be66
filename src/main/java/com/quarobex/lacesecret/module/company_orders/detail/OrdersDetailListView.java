/*
 * Screen contract that the presenter drives, covering the first-page swipe indicator, list and
 * sort-option delivery, and hooks for state changes and row removal.
 */
package com.quarobex.lacesecret.module.company_orders.detail;

import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface OrdersDetailListView extends BaseView{

    void showSwipeProgress();

    void hideSwipeProgress();

    void showOrderDataList(OrderDateBean orderData);

    void changeOk();

    /**
     * position is the value given to changeSlaveState.
     */
    void deleteOk(int position);

    void finished();

    void saveEnd();//结束确定

    void saveAfter();//下单后继续下单

    void showSortValue(ArrayList<OrderDateBean.DocumentaryBean> list);//显示排序方式
}
