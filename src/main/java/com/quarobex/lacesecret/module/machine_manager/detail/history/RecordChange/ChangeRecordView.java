/*
 * Marker interface that adds nothing beyond BaseView for this screen.
 */
package com.quarobex.lacesecret.module.machine_manager.detail.history.RecordChange;

import com.quarobex.lacesecret.mvp.BaseView;

public interface ChangeRecordView extends BaseView {
}
