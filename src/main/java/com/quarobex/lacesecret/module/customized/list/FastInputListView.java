/*
 * Callbacks that FastInputListPresenter uses to hand back list pages, delete and complete results,
 * and swipe-refresh indicator changes.
 */
package com.quarobex.lacesecret.module.customized.list;

import com.quarobex.lacesecret.module.bean.FastBeans;
import com.quarobex.lacesecret.mvp.BaseView;

interface FastInputListView extends BaseView {

    void showValue(FastBeans beans, String role_id, int page);

    void showSwipeProgress();

    void hideSwipeProgress();

    void doSuccess(int position);

    void completeSuccess(int position, String fast_input_state);
}
