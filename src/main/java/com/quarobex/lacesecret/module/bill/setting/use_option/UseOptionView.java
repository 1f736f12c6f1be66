/*
 * View contract for the bill option screen; save is called after the presenter's update succeeds.
 */
package com.quarobex.lacesecret.module.bill.setting.use_option;

import com.quarobex.lacesecret.mvp.BaseView;

public interface UseOptionView extends BaseView {

    void save();
}
