package com.quarobex.lacesecret.module.transaction.use.history_input;

import com.quarobex.lacesecret.mvp.BasePresent;

/**
 * Presenter for HistoryInputView that adds nothing beyond what BasePresent provides.
 */
public class HistoryInputPresenter extends BasePresent<HistoryInputView> {
}
