/*
 * Presenter for the transaction list with no behaviour beyond BasePresent.
 */
package com.quarobex.lacesecret.module.transaction.use.list;

import com.quarobex.lacesecret.mvp.BasePresent;

public class TransactionListPresenter extends BasePresent<TransactionListView> {
}
