/*
 * Callbacks that SuperTransactionListPresenter invokes to update the transaction list screen: the
 * tab bar, list pages with their rule and role id, deletion, employee pickers, print preview and
 * refresh.
 */
package com.quarobex.lacesecret.module.transaction.use.list.base;

import com.quarobex.lacesecret.module.bean.BaseRuleBean;
import com.quarobex.lacesecret.module.bean.BillOrderResponse;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SuperTransactionListView extends BaseView {

    void showFavoriteList(ArrayList<TagFavoriteModel> tagList);

    void showTransactionDataList(ArrayList<TransactionDataSimple> dataList, String roleId, String lastClickTime);

    void showLoadBarFailed();

    void showSwipeProgress();

    void hideSwipeProgress();

    void showBarData(List<TransactionBar> selected);

    /**
     * Called with the position passed to getransactionDataBlock once the server reports success.
     */
    void deleteSuccess (int typeId);

    void showEmployee(ArrayList<EmployeeUsersBean> employee);

    // 跳转到预览界面
    void jumpPreview(BillOrderResponse response);

    void refresh();

    /**
     * May receive null when the reply carries extra without a rule.
     */
    void showRule(BaseRuleBean.Rule rule);
}
