/*
 * View contract for the filter screen, with no methods beyond BaseView.
 */
package com.quarobex.lacesecret.module.transaction.use.filter;

import com.quarobex.lacesecret.mvp.BaseView;

public interface TransactionFilterView extends BaseView {
}
