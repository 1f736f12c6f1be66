/*
 * Lists the calls the screen offers its presenter: read the search key, show a flat list of header
 * and item rows, and show or hide a modal progress dialog. showProgress, hideProgress and the
 * null-layout calls are inherited from BaseView.
 */
package com.quarobex.lacesecret.module.transaction.use.transaction_choose;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface SelectTransactionView extends BaseView {

    String getSearchKey();

    void showCompanyTransactionList(List<CustomTransactionategory.CustomTransaction> transactionList);

    void showAddOrRemoveProgress();

    void hideAddOrRemoveProgress();

    void onAddFavoriteSuccess(CustomTransactionategory.CustomTransaction contactRecordBean);

    void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction contactRecordBean);
}
