package com.quarobex.lacesecret.module.customer.rule;

import com.quarobex.lacesecret.module.bean.CustomerVisibleBean;
import com.quarobex.lacesecret.mvp.BaseView;

/**
 * Calls the visibility presenter makes: show the loaded setting, report a successful save, and
 * read the chosen permission.
 */
public interface CustomerUserView extends BaseView {
    void updateSuccess();

    void showVisible(CustomerVisibleBean customerVisibleBean);

    String getPremisson();
}
