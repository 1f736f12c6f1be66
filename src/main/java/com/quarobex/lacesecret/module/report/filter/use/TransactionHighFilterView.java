/*
 * View contract for the filter screen, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.report.filter.use;

import com.quarobex.lacesecret.mvp.BaseView;

interface TransactionHighFilterView extends BaseView {
}
