// Stand-in for com.zhy.adapter.recyclerview.base.ItemViewDelegate (zhy base-adapter library, not
// served): one kind of row of a MultiItemTypeAdapter, its layout, which items it takes, and binding.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
