/*
 * View contract for the multi-select screen. It adds nothing to BaseView.
 */
package com.quarobex.lacesecret.module.transaction.use.multiselect;

import com.quarobex.lacesecret.mvp.BaseView;

public interface MultiSelectView extends BaseView {
}
