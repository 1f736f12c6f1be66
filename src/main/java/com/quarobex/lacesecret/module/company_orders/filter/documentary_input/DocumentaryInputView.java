/*
 * Callback contract through which the presenter hands order-number suggestions to the screen.
 */
package com.quarobex.lacesecret.module.company_orders.filter.documentary_input;

import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface DocumentaryInputView extends BaseView {

    void showValue(List<String> stringList);
}
