/*
 * Callbacks from the presenter: showUserList fills the form from a loaded group, and isSuccess
 * ends a successful save.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomerGroupEditView extends BaseView {

    void showUserList(CustomerCategoryGroupBean value);

    void isSuccess();

}
