package com.quarobex.lacesecret.module.transaction.use.history_input;

import com.quarobex.lacesecret.mvp.BaseView;

/**
 * View contract for history input that declares nothing beyond BaseView.
 */
public interface HistoryInputView extends BaseView {
}
