/*
 * Lets ContentListPresenter read the search key, hand back groups, and wrap item updates in their
 * own progress indicator.
 */
package com.quarobex.lacesecret.module.employee.content_list;

import com.quarobex.lacesecret.module.bean.ContentValue;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface ContentListView extends BaseView {
    String getSearchKey();
    void showCompanyTransactionList(List<ContentValue.ContentBeanGroup> beanOaList);

    void showAddOrRemoveProgress();

    void hideAddOrRemoveProgress();
}
