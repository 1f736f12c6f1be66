/*
 * Callbacks the settings presenter needs: a success notice after saving, and the bill permission
 * string.
 */
package com.quarobex.lacesecret.module.report.settings.user;

import com.quarobex.lacesecret.mvp.BaseView;

public interface ReportSettingUserView extends BaseView {
    void updateSuccess();

    String getPremisson();
}
