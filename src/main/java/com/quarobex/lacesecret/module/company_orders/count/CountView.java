/*
 * Callbacks that CountPresenter uses to toggle the swipe spinner and deliver statistics rows to
 * the screen.
 */
package com.quarobex.lacesecret.module.company_orders.count;

import com.quarobex.lacesecret.module.bean.CountBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface CountView extends BaseView {

    void showSwipeProgress();

    void hideSwipeProgress();

    void showValue(List<CountBean> list);

}
