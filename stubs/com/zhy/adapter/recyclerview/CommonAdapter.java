// Stand-in for com.zhy.adapter.recyclerview.CommonAdapter (zhy base-adapter library, not served):
// a RecyclerView adapter with one item layout; subclasses bind each row in convert.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Hides MultiItemTypeAdapter.OnItemClickListener from subclasses, so that inside an app
     * adapter the simple name OnItemClickListener is the type its file imports (the app's adapters
     * use it for com.bigkoo.alertview.OnItemClickListener). Callers name the row listener as
     * MultiItemTypeAdapter.OnItemClickListener.
     */
    private interface OnItemClickListener {
    }
}
