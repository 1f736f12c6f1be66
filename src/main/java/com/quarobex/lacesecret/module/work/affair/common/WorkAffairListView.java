/*
 * Callbacks the presenter uses to drive the screen. The add and remove success calls receive the
 * bean after its selected flag is updated, and getSearchKey supplies the filter text.
 */
package com.quarobex.lacesecret.module.work.affair.common;

import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WorkAffairListView extends BaseView {
    void showCompanyTransactionList(List<CustomTransactionategory.CustomTransaction> companyTransactionList);

    void showAddOrRemoveProgress();

    void hideAddOrRemoveProgress();

    void onAddFavoriteSuccess(CustomTransactionategory.CustomTransaction objectBean);

    void onRemoveFavoriteSuccess(CustomTransactionategory.CustomTransaction objectBean);

    String getSearchKey();
}
