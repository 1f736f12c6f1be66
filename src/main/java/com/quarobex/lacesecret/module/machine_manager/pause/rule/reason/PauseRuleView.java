/*
 * Callbacks through which PauseRulePresenter hands loaded rules, a deleted row's position and the
 * spinner state to PauseRuleActivity.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.reason;

import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface PauseRuleView extends BaseView {
    void showValue(List<PauseReason> pauseReason);
    void deleteOk(int position);

    void showSwipeProgress();
    void hideSwipeProgress();
}
