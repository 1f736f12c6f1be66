/*
 * A HorizontalListView whose isScrollable hook answers false in every case; the constructors only
 * pass their arguments to the base class.
 */
package com.quavivio.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能左右拖动的横向列表, 只响应项的点击和长按
 */
public class NoScrollHorizontalListView extends HorizontalListView {

    public NoScrollHorizontalListView(Context context) {
        super(context);
    }

    public NoScrollHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isScrollable() {
        return false;
    }
}
