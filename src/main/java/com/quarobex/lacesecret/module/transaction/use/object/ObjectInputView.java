/*
 * Callbacks the presenter uses to hand search results and a saved record's id to the screen.
 */
package com.quarobex.lacesecret.module.transaction.use.object;

import com.quarobex.lacesecret.module.bean.MatchingResultBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.ArrayList;

public interface ObjectInputView extends BaseView {
    void showMatchingList(ArrayList<MatchingResultBean> list);

    void addCustomerSuccess(String object);
}
