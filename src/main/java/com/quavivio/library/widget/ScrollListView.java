/*
 * A ListView that feeds every touch to a GestureDetector and calls the registered listener on each
 * double tap, without changing how the list itself handles touches.
 */
package com.quavivio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 能报告双击的 ListView
 */
public class ScrollListView extends ListView {

    public interface OnMyClickListener {
        void onMyDoubleClick();
    }

    private OnMyClickListener onMyClickListener;
    private final GestureDetector gestureDetector;

    public ScrollListView(Context context) {
        this(context, null);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        // Passes the platform list style so this constructor keeps the default list appearance.
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener set, a double tap does nothing.
                if (onMyClickListener != null) {
                    onMyClickListener.onMyDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and super always runs, so scrolling and item clicks
        // work as before.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
