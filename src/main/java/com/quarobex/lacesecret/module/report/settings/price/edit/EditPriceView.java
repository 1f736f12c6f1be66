/*
 * The values the edit presenter reads from the price form, plus the callbacks it uses to close the
 * screen once the price is saved.
 */
package com.quarobex.lacesecret.module.report.settings.price.edit;

import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface EditPriceView extends BaseView {

    String getUsePermission();
    String getOfferPriceDes();
    String getOfferPriceNumber();
    List<EmployeeUsersBean> getUsers();
    void editSuccess();
    void finished();
}
