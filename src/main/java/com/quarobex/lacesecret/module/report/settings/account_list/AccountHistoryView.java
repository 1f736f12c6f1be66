/*
 * Contract through which the presenter hands the fetched history list to the screen.
 */
package com.quarobex.lacesecret.module.report.settings.account_list;

import com.quarobex.lacesecret.module.bean.HistoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface AccountHistoryView extends BaseView {
  void showValue(List<HistoryBean> historyBeans);
}
