package com.quarobex.lacesecret.module.machine_manager.pause;

import com.quarobex.lacesecret.module.bean.BaseRuleBean;
import com.quarobex.lacesecret.module.bean.TransactionBar;
import com.quarobex.lacesecret.module.bean.TransactionDataSimple;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for the pause-record screen: bar entries, a page of transaction data with the rule's
 * role_id, the rule itself, and a swipe indicator that the presenter uses only for first pages.
 */
interface PauseRecordView extends BaseView {
    void showBarData(List<TransactionBar> list);

    void showTransactionDataList(ArrayList<TransactionDataSimple> list , String role_id);

    void showRule(BaseRuleBean.Rule rule);

    void showSwipeProgress();

    void hideSwipeProgress();
}
