/*
 * Screen contract for the customized-user settings: show loaded settings, confirm a save, and
 * report the chosen permission.
 */
package com.quarobex.lacesecret.module.customized.setting;

import com.quarobex.lacesecret.module.bean.CustomizedVisibleBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface CustomizedUserView extends BaseView {

    void updateSuccess();

    void showVisible(CustomizedVisibleBean info);

    String getPremisson();

}
