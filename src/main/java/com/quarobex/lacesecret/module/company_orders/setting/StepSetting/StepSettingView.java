/*
 * Callbacks the step presenter uses: showValue gets the loaded steps, showSuccess signals a
 * completed transfer.
 */
package com.quarobex.lacesecret.module.company_orders.setting.StepSetting;

import com.quarobex.lacesecret.module.bean.StepBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface StepSettingView extends BaseView{
    void showValue(List<StepBean> list);
    void showSuccess();
}
