/*
 * Callbacks WorkFragment implements: one delivers a loaded page, the other toggles the
 * pull-to-refresh spinner for page 0 loads.
 */
package com.quarobex.lacesecret.module.work.list;

import com.quarobex.lacesecret.module.bean.WorkListBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface WorkListView extends BaseView {
    void showWorkList(List<WorkListBean> list);

    void setRefreshing(boolean refreshing);
}
