/*
 * View contract for the favorite transaction screen: search key access, list display, removal
 * feedback, and a progress dialog for add or remove calls.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface FavoriteTransactionView extends BaseView {

    String getSearchKey();

    /**
     * The first list is what the grid shows and the second is the full unfiltered list; they are
     * the same object when no search is active.
     */
    void showTransactionList(List<CustomTransactionategory.CustomTransaction> listVirtual, List<CustomTransactionategory.CustomTransaction> list12);

    void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction customTransaction);

    void showAddOrRemoveProgress();
    void hideAddOrRemoveProgress();
}
