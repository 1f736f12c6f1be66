package com.quarobex.lacesecret.module.transaction.use.company_transaction;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

/**
 * View side of the company's affair list. The presenter calls it from network callbacks and
 * search changes.
 */
public interface CompanyTransactionView extends BaseView {
    void showCompanyTransactionList(List<CustomTransactionategory.CustomTransaction> list);

    void showAddOrRemoveProgress();

    void hideAddOrRemoveProgress();

    void onAddFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction, int position);

    void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction, int position);

    String getSearchKey();
}
