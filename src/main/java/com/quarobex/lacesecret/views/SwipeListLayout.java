package com.quarobex.lacesecret.views;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * List row that slides left to show the buttons behind it. The first child is the button area
 * (laid out at the right edge, behind), the second child is the row itself.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    private View hiddenView;
    private View itemView;
    private int hiddenViewWidth;
    private final ViewDragHelper dragHelper;
    private Status status = Status.Close;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == itemView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return hiddenViewWidth;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The row moves between its rest position and the width of the buttons.
                return Math.max(-hiddenViewWidth, Math.min(0, left));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Released past half of the buttons' width (or flung left) it opens, else closes.
                boolean open = xvel < 0 || (xvel == 0 && -itemView.getLeft() > hiddenViewWidth / 2);
                setStatus(open ? Status.Open : Status.Close, true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hiddenView = getChildAt(0);
        itemView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hiddenViewWidth = hiddenView.getMeasuredWidth();
        int width = getMeasuredWidth();
        hiddenView.layout(width - hiddenViewWidth, 0, width, hiddenView.getMeasuredHeight());
        int offset = status == Status.Open ? -hiddenViewWidth : 0;
        itemView.layout(offset, 0, offset + itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
    }

    /**
     * Opens or closes the row, sliding when smooth is true.
     */
    public void setStatus(Status status, boolean smooth) {
        this.status = status;
        int finalLeft = status == Status.Open ? -hiddenViewWidth : 0;
        if (smooth && dragHelper.smoothSlideViewTo(itemView, finalLeft, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            itemView.offsetLeftAndRight(finalLeft - itemView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
