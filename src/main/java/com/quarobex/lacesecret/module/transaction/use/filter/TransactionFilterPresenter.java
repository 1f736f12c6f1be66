/*
 * Empty presenter for the filter screen; it adds nothing to BasePresent.
 */
package com.quarobex.lacesecret.module.transaction.use.filter;

import com.quarobex.lacesecret.mvp.BasePresent;

public class TransactionFilterPresenter extends BasePresent<TransactionFilterView> {
}
