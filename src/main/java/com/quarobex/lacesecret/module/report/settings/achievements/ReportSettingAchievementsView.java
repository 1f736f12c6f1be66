/*
 * Callbacks for the achievement settings screen: showList receives the loaded setting, and
 * updateSuccess signals that a save succeeded.
 */
package com.quarobex.lacesecret.module.report.settings.achievements;

import com.quarobex.lacesecret.module.bean.ReportAchievementsSetting;
import com.quarobex.lacesecret.mvp.BaseView;

public interface ReportSettingAchievementsView extends BaseView {
    void showList(ReportAchievementsSetting d);
    void updateSuccess();
}
