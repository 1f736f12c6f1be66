/*
 * Shows an adapter's items as one horizontal row inside a HorizontalScrollView. setAdapter
 * registers a data observer and calls fill, and the observer calls fill again on each change,
 * which clears the row and asks the adapter for a new view for every position, so no view is
 * reused.
 */
package com.quavivio.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的一行格子, 格子由适配器生成, 数据变化时重新生成
 */
public class MyHScrollView extends HorizontalScrollView {

    private final LinearLayout container;
    private ListAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public MyHScrollView(Context context) {
        this(context, null);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row is the scroll view's single direct child; HorizontalScrollView accepts only one,
        // so items go into container, never into this view.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        container.removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                container.addView(adapter.getView(i, null, container));
            }
        }
    }
}
