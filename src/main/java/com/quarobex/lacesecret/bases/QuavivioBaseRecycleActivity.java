package com.quarobex.lacesecret.bases;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.quarobex.lacesecret.mvp.BasePresent;
import com.quarobex.lacesecret.widget.TopBar;

/**
 * 带有TopBar、SwipeRefreshLayout和RecyclerView的列表界面
 */
public abstract class QuavivioBaseRecycleActivity<V, P extends BasePresent<V>> extends QuavivioBaseActivity<V, P> {
    protected TopBar topBar;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LinearLayout llyContent;

    /**
     * The binding fills the fields before this runs; the list gets a vertical layout manager and
     * the subclass sets its adapter and refresh listener.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        topBar.showLeftBtn();
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void setRefrehing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
