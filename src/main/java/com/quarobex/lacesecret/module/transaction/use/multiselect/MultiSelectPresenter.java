/*
 * Presenter for the multi-select screen. It adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.transaction.use.multiselect;

import com.quarobex.lacesecret.mvp.BasePresent;

public class MultiSelectPresenter extends BasePresent<MultiSelectView> {
}
