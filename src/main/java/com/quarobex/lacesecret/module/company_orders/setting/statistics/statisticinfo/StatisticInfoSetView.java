/*
 * Callbacks the presenter uses to hand the screen a loaded entry and to report a successful save.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics.statisticinfo;

import com.quarobex.lacesecret.module.bean.StatisticInfoBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface StatisticInfoSetView extends BaseView {
    void showUserList(StatisticInfoBean bean);
    void isSuccess();
}
