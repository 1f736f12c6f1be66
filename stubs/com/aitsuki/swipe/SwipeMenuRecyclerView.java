// Stand-in for com.aitsuki.swipe.SwipeMenuRecyclerView (aitsuki SwipeMenuRecyclerView library, not
// served): a RecyclerView whose rows hold SwipeItemLayouts; a touch outside a row whose menu is
// open closes that menu.
package com.aitsuki.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeMenuRecyclerView extends RecyclerView {
    private final Rect rect = new Rect();

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                closeOpenMenus(getChildAt(i), (int) ev.getX(), (int) ev.getY());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void closeOpenMenus(View view, int x, int y) {
        if (view instanceof SwipeItemLayout) {
            SwipeItemLayout item = (SwipeItemLayout) view;
            if (item.isOpen()) {
                item.getDrawingRect(rect);
                offsetDescendantRectToMyCoords(item, rect);
                if (!rect.contains(x, y)) {
                    item.close();
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeOpenMenus(group.getChildAt(i), x, y);
            }
        }
    }
}
