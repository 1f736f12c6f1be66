// Stand-in for com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper (zhy base-adapter
// library, not served): wraps a RecyclerView adapter and shows the added footer views after its rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Unlike the library's wrapper, this one has no header views and does not override
 * onAttachedToRecyclerView, so on a GridLayoutManager a footer fills one cell rather than spanning
 * the whole row.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER_TYPE_BASE = 200000;
    private final SparseArray<View> footViews = new SparseArray<>();
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    public void addFootView(View view) {
        footViews.put(FOOTER_TYPE_BASE + footViews.size(), view);
    }

    private int innerCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= innerCount()) {
            return footViews.keyAt(position - innerCount());
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View foot = footViews.get(viewType);
        if (foot != null) {
            return ViewHolder.createViewHolder(parent.getContext(), foot);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < innerCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return innerCount() + footViews.size();
    }
}
