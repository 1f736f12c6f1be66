/*
 * View contract for the transaction list, adding nothing to BaseView.
 */
package com.quarobex.lacesecret.module.transaction.use.list;

import com.quarobex.lacesecret.mvp.BaseView;

public interface TransactionListView extends BaseView {

}
