/*
 * Screen contract for the view-option page; showUserList receives the fetched employee list.
 */
package com.quarobex.lacesecret.module.transaction.custom.view_option;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ViewOptionView extends BaseView {

  void showUserList(List<EmployeeUsersBean> users);
}
