/*
 * Empty presenter; the settings screen edits everything locally and never calls it.
 */
package com.quarobex.lacesecret.module.work.notice.edit;

import com.quarobex.lacesecret.mvp.BasePresent;

public class WorkNoticeSettingPresenter extends BasePresent<WorkNoticeSettingView> {
}
