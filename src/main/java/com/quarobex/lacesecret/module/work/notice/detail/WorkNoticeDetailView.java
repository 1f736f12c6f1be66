/*
 * Callback the presenter uses to hand the fetched reminder to the screen.
 */
package com.quarobex.lacesecret.module.work.notice.detail;

import com.quarobex.lacesecret.module.bean.WorkSubmitBean;
import com.quarobex.lacesecret.mvp.BaseView;

public interface WorkNoticeDetailView extends BaseView {

    void showInfo(WorkSubmitBean.ReminderBean bean);
}
