/*
 * Callbacks the presenter uses to close after saving and to fill the form.
 */
package com.quarobex.lacesecret.module.company_orders.setting.stepinfo;

import com.quarobex.lacesecret.module.bean.StepInfoBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface StepInfoView extends BaseView {
    void success();

    void showValue(StepInfoBean stepInfo);
}
