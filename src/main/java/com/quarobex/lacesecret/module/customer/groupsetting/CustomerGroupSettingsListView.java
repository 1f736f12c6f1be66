/*
 * Callbacks the customer-group presenter drives: showFormList receives fetched groups, and success
 * follows a successful add, edit or delete.
 */
package com.quarobex.lacesecret.module.customer.groupsetting;

import com.quarobex.lacesecret.module.bean.CustomerGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface CustomerGroupSettingsListView extends BaseView {

  void showFormList(List<CustomerGroup> fieldsBeen);

  void success(boolean isBack);
}
