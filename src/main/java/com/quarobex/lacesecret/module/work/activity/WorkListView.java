/*
 * Callbacks that WorkListPresenter drives: deliver one page of items, and toggle the
 * pull-to-refresh spinner.
 */
package com.quarobex.lacesecret.module.work.activity;

import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WorkListView extends BaseView {
    void showWorkList(java.util.List<WorkListBean> workList);

    void setRefreshing(boolean refreshing);
}
