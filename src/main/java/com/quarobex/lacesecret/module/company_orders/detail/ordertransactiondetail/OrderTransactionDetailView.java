/*
 * Contract the presenter uses to push results to the detail screen: showData gets the flattened
 * columns, and onUpdateTagSuccess reports one tag to toggle.
 */
package com.quarobex.lacesecret.module.company_orders.detail.ordertransactiondetail;

import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface OrderTransactionDetailView extends BaseView {

    /**
     * 标签更新成功
     */
    void onUpdateTagSuccess(TagFavoriteModel tagFavoriteModel);

    void showData(List<TransactionSheetForm.GroupsBean.ColumnsBean> data);
}
