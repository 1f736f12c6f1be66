/*
 * Callbacks a tag-settings screen receives when its save request succeeds or fails.
 */
package com.quarobex.lacesecret.module.report.settings.tag;

import com.quarobex.lacesecret.mvp.BaseView;

public interface ReportSettingTagView extends BaseView {

    void updateSuccess();

    void updateFailed(String e);
}
