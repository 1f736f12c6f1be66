/*
 * Marker view for the settings screen; it adds nothing to `BaseView`.
 */
package com.quarobex.lacesecret.module.work.notice.edit;

import com.quarobex.lacesecret.mvp.BaseView;

public interface WorkNoticeSettingView extends BaseView{
}
