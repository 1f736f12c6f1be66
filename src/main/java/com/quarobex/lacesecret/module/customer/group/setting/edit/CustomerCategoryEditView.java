/*
 * Callbacks for the category edit screen: fill the form from a category, and finish after saving.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerCategoryEditView extends BaseView {

  void showUserList(CustomerCategoryBean users);

  void isSuccess();
}
