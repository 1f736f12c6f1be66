/*
 * Callbacks FastPricePresenter uses to deliver a page of entries and to toggle the swipe-refresh
 * indicator.
 */
package com.quarobex.lacesecret.module.customized.price_reminder;

import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface FastPriceView extends BaseView {

    void showValue(List<FastPriceBean> list);

    void showSwipeProgress();

    void hideSwipeProgress();

}
