/*
 * Callbacks the settings list presenter uses: it toggles refreshing, shows the categories with
 * their groups, and reports a completed change.
 */
package com.quarobex.lacesecret.module.customer.group.setting;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerGroupSettingsListView extends BaseView {
  void setRefreshing(boolean refreshing);

  void showFormList(ArrayList<CustomerCategoryBean> forms);

  void success(boolean isFinish);
}
