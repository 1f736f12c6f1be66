// Stand-in for com.chad.library.adapter.base.listener.OnItemDragListener
// (BaseRecyclerViewAdapterHelper, not served): told when a row drag starts, moves and ends,
// with the rows' data positions.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
