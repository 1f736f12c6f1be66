/*
 * Callback contract through which StatisticListPresenter hands the loaded entries to the list
 * screen.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics;

import com.quarobex.lacesecret.module.bean.StatisticBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface StatisticListView extends BaseView{
    void showValue(List<StatisticBean> values);
}
