/*
 * Presenter for the filter screen, with no behaviour beyond its base class.
 */
package com.quarobex.lacesecret.module.report.filter.use;

import com.quarobex.lacesecret.mvp.BasePresent;

public class TransactionHighFilterPresenter extends BasePresent<TransactionHighFilterView> {
}
