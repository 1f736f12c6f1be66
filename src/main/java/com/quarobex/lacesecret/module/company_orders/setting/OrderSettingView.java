/*
 * View contract for the order settings menu, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.company_orders.setting;

import com.quarobex.lacesecret.mvp.BaseView;

public interface OrderSettingView extends BaseView {
}
