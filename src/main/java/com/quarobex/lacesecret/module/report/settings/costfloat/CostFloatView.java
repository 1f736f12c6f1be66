/*
 * Callbacks the presenter uses to drive the list screen: deliver a page, remove a deleted row,
 * toggle the refresh spinner, and finish.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat;

import com.quarobex.lacesecret.module.bean.CostFloatBean;
import com.quarobex.lacesecret.mvp.BaseView;

import java.util.List;

public interface CostFloatView extends BaseView {
    void showValue(List<CostFloatBean> value);

    void success(int position);

    void showSwipeProgress();

    void hideSwipeProgress();

    void finished();
}
