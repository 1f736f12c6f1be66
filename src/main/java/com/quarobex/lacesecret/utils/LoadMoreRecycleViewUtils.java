/*
 * Fires the abstract onLoadMore callback when a list stops scrolling with its final adapter item
 * mostly on screen. onScrolled stores the list's layout manager as a LinearLayoutManager unless it
 * is a StaggeredGridLayoutManager. onScrollStateChanged reads that manager once scrolling goes
 * idle, so nothing fires before the first scroll callback or for staggered grids. Lists shorter
 * than pageSize never trigger a load.
 */
package com.quarobex.lacesecret.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

/**
 * 加载更多工具类
 */
public abstract class LoadMoreRecycleViewUtils extends RecyclerView.OnScrollListener {
    private LinearLayoutManager manager = null;

    public LoadMoreRecycleViewUtils(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(this);
    }

    /**
     * Minimum item count before loading more is considered; 5 unless the two-argument constructor
     * overrides it.
     */
    int pageSize = 5;

    public LoadMoreRecycleViewUtils(RecyclerView recyclerView, int PageSize) {
        recyclerView.addOnScrollListener(this);
        pageSize = PageSize;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.d("onScrollStateChanged", "onScrollStateChanged:下一个 ");
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null) {
            int last = recyclerView.getAdapter().getItemCount();
            int lastItem = manager.findLastVisibleItemPosition();
            // 数据不足一页时不触发加载更多
            if (last < pageSize) {
                return;
            }
            // Example: with 20 items the load check runs only when position 19 is the last visible
            // one.
            if (lastItem == last - 1) {
                View view = manager.findViewByPosition(lastItem);
                Rect rect = new Rect();
                if (view != null) {
                    view.getGlobalVisibleRect(rect);
                    // The on-screen share of the last row must exceed 0.75; a 100px row showing
                    // 80px gives 0.8 and loads, while showing 70px gives 0.7 and does not.
                    if (rect.height() / (float) view.getHeight() > 0.75) {
                        onLoadMore();
                    }
                }
            }
        }
    }

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.d("onScrollStateChanged", "onScrollStateChanged:下一个 " + dx + dy);
        super.onScrolled(recyclerView, dx, dy);
        if (!(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }

    }
}
