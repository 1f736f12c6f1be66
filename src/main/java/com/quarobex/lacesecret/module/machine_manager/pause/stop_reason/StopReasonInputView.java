/*
 * The one callback through which StopReasonInputPresenter hands the matching stop reasons to
 * StopReasonInputActivity.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.stop_reason;

import com.quarobex.lacesecret.module.bean.StopReasonBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface StopReasonInputView extends BaseView {
    void showValue(List<StopReasonBean> result);
}
