/*
 * Callbacks the pause reason list screen gives its presenter: list data, delete confirmation by
 * key, and the pull-to-refresh spinner.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.reason;

import com.quarobex.lacesecret.module.bean.PauseReason;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

interface PauseReasonView extends BaseView {


    void showValue(List<PauseReason> value);

    void deleteOk(int position);

    void showSwipeProgress();

    void hideSwipeProgress();
}
