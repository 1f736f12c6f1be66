/*
 * Callbacks through which a presenter shows a customer list, toggles the refreshing indicator,
 * forces a refresh and reads the filter state and search key.
 */
package com.quarobex.lacesecret.module.customer.screen;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface CustomerScreenListView extends BaseView {

  boolean isFilter();

  String getSearchKey();

  void showList(ArrayList<CustomerCategoryBean> data);

  void refreshing(boolean isActive);

  void forceRefresh();
}
