/*
 * Callbacks the presenter uses to show loaded settings and to close the screen after a save.
 */
package com.quarobex.lacesecret.module.personal.reminder;

import com.quarobex.lacesecret.module.bean.ReminderBean;
import com.quarobex.lacesecret.mvp.BaseView;

interface ReminderView extends BaseView {

    void showValue(ReminderBean value);
    void finished();
}
