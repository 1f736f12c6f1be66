/*
 * Defines the single callback the product filter presenter uses to hand a loaded product list to
 * its screen.
 */
package com.quarobex.lacesecret.module.company_orders.filter.product_simple_filter;

import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ProductSimpleFilterView extends BaseView {
    public void showValue(List<ValueProductDetail> valueDetails);
}
