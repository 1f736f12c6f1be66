/*
 * Presenter for the order settings menu; it adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.company_orders.setting;

import com.quarobex.lacesecret.mvp.BasePresent;

public class OrderSettingPresenter extends BasePresent<OrderSettingView> {
}
