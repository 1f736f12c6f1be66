/*
 * Sets up a list screen with a fixed layout that holds a top bar, a list and a pull-to-refresh
 * container, whose refresh gesture runs initData again.
 */
package com.quarobex.lacesecret.bases;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * 初始化带有SwipeRefreshLayout的ListView
 */
public abstract class QuavivioBaseListActivity<V, P extends BasePresent<V>> extends QuavivioBaseActivity<V, P> {
    protected TopBar topBar;

    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // topBar must already be bound at this point, because it is used before the subclass's
        // initViews runs.
        topBar.showLeftBtn();
        super.initView(savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // Replaces the base's forwarding to getLayoutId, so a subclass's getLayoutId is ignored on
        // this screen.
        return R.layout.super_title_swipe_list_layout;
    }

    protected void setRefrehing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

}
