/*
 * Callbacks that an order-choose screen implements so its presenter can toggle the swipe spinner,
 * deliver order data and sort values, and report a successful join.
 */
package com.quarobex.lacesecret.module.company_orders.OrderChoose;

import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface OrdersChooseView extends BaseView {

    void showSwipeProgress();

    void hideSwipeProgress();

    void showOrderDataList(OrderDateBean dataBean);

    void showSortValue(ArrayList<OrderDateBean.DocumentaryBean> sortValue);

    void saveAfter ();

    void saveEnd();

    void success();
}
