/*
 * Screen callback the comment presenter calls after a successful save.
 */
package com.quarobex.lacesecret.module.report.settings.comment;

import com.quarobex.lacesecret.mvp.BaseView;

public interface ReportSettingCommentView extends BaseView {
    void editSuccess();
}
