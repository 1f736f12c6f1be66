/*
 * Callbacks that EmployeeTagListPresenter uses to drive the tag list screen: the refresh
 * indicator, showing or clearing tag groups, and reloading.
 */
package com.quarobex.lacesecret.module.employee.tag;

import com.quarobex.lacesecret.module.bean.TagModelGroup;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface EmployeeTagListView extends BaseView {
  public void refreshData();

  public void clearData();

  void refreshing(boolean refreshing);

  void showTagList(ArrayList<TagModelGroup> list);
}
