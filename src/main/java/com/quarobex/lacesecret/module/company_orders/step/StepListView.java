/*
 * Callbacks StepListPresenter uses to show step data, toggle refresh and progress indicators, and
 * report finished or successful changes.
 */
package com.quarobex.lacesecret.module.company_orders.step;

import com.quarobex.lacesecret.module.bean.OrderDateBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface StepListView extends BaseView {
    void showOrderDataList(OrderDateBean json);

    void showSwipeProgress();

    void hideSwipeProgress();

    void changeOk();

    void showSortValue(ArrayList<OrderDateBean.DocumentaryBean> documentary);

    void finished();
    void saveAfter();
    void saveEnd();
}
