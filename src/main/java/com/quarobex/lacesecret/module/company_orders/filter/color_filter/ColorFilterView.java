/*
 * Callback the color presenter uses to deliver a product's color names.
 */
package com.quarobex.lacesecret.module.company_orders.filter.color_filter;

import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ColorFilterView extends BaseView {
    void showValue(List<String> data);
}
