/*
 * Callbacks the price list presenter uses to fill the list screen, drive its swipe spinner and
 * remove deleted rows.
 */
package com.quarobex.lacesecret.module.report.settings.price;

import com.quarobex.lacesecret.module.bean.OfferPriceBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface PriceListView extends BaseView {
    void showValue(List<OfferPriceBean> values);
    void success(int position);
    void showSwipeProgress();
    void hideSwipeProgress();
    void finished();
}
