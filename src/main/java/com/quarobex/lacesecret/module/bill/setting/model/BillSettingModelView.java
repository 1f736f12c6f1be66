/*
 * View contract for the template list; editSuccess is called after the presenter's update
 * succeeds.
 */
package com.quarobex.lacesecret.module.bill.setting.model;

import com.quarobex.lacesecret.mvp.BaseView;

public interface BillSettingModelView extends BaseView {

    void editSuccess();
}
