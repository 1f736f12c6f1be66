/*
 * Watches a RecyclerView that uses a LinearLayoutManager and calls onLoadMore when its last item
 * scrolls mostly into view. Lists shorter than pageSize never trigger it. oldSize holds the item
 * count from the last trigger, so each count fires at most once.
 */
package com.quarobex.lacesecret.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Objects;

public abstract class LoadMoreRecycleViewTwoUtils extends RecyclerView.OnScrollListener
{
    private LinearLayoutManager manager = null;
    int pageSize=5;
    public LoadMoreRecycleViewTwoUtils(RecyclerView recyclerView)
    {
        // The layout manager must already be set here; otherwise manager stays null and onScrolled
        // does nothing.
        manager=(LinearLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(this);
    }
    public LoadMoreRecycleViewTwoUtils(RecyclerView recyclerView,int pageSize)
    {
        manager=(LinearLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(this);
        this.pageSize=pageSize;

    }
    int oldSize=0;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {

        Log.d("onScrolled","dx:"+dx+";dy:"+dy);
        super.onScrolled(recyclerView, dx, dy);
        if (manager != null)
        {
            int total = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
            int i = manager.findLastVisibleItemPosition();
            // With the default pageSize of 5, a 3-item list never loads more.
            if(total<pageSize)return;
            if (i == total-1)
            {
                View view = manager.findViewByPosition(i);
                Rect rect = new Rect();
                if (view != null)
                {
                    view.getGlobalVisibleRect(rect);
                    // For a 200 px row with 160 px on screen, the ratio is 0.8, which passes the
                    // test below.
                    double rect_height = rect.height();
                    double height = view.getHeight();
                    // load more once the last item is more than three quarters visible, only once per item count
                    if (rect_height / height > 0.75)
                    {
                        if(oldSize==total)return;
                        oldSize=total;
                        onLoadMore();
                    }
                }
            }
        }
    }

    /**
     * Once the adapter's item count changes, scrolling to the last item can call this again.
     */
    public abstract void onLoadMore();
}
