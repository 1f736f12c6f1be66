/*
 * Horizontal AdapterView that creates a view for every adapter item, lines them up left to right
 * and shifts them by a clamped scroll offset. When the data or the adapter changes, mDataChanged
 * is set and the next onMeasure or onLayout rebuilds all children. onLayout then computes the
 * scroll limit and positions the children. Touches go to a GestureDetector that drags, starts
 * flings on the Scroller (computeScroll drives each frame) and reports taps and long presses by
 * hit-testing child bounds.
 */
package com.quavivio.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表: 项从左到右排开, 左右拖动或快速滑动查看, 支持项的点击和长按
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Starts true so the first measure pass creates the children.
     */
    private boolean mDataChanged = true;
    /**
     * Current offset in pixels, kept within 0..mMaxScrollX. Children are shifted left by it
     * instead of using View scrolling.
     */
    private int mScrollX;
    /**
     * Set in onLayout to the total child width plus horizontal padding minus the view width, never
     * below 0.
     */
    private int mMaxScrollX;
    private float mDownX;
    private final int mTouchSlop;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data is handled the same way, by a full rebuild.
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling. Returning true keeps the detector tracking
                // the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (isScrollable()) {
                    // distanceX is the previous x minus the current x, so a finger moving left
                    // raises the offset and reveals later items.
                    scrollToX(mScrollX + (int) distanceX);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (isScrollable()) {
                    // Velocity is negated because a leftward fling (negative velocity) should
                    // raise the offset. The range 0..mMaxScrollX matches the clamp in scrollToX.
                    mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                    postInvalidate();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Child bounds already include the scroll shift, so touch coordinates compare
                // directly. A child's index equals its adapter position, because every item gets
                // one child, in order.
                int position = positionAt(e.getX(), e.getY());
                if (position >= 0) {
                    performItemClick(getChildAt(position), position, mAdapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int position = positionAt(e.getX(), e.getY());
                if (position >= 0 && getOnItemLongClickListener() != null) {
                    getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(position), position, mAdapter.getItemId(position));
                }
            }
        });
    }

    /**
     * 能否左右拖动
     */
    protected boolean isScrollable() {
        return true;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed so that its changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts at the left edge.
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Selection is not supported: there is no selected view, and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * 数据变化后重新生成全部项
     */
    private void fillChildren() {
        if (!mDataChanged) {
            return;
        }
        mDataChanged = false;
        // All children are discarded and recreated, with null passed as convertView, so no views
        // are recycled and the rebuild cost grows with the item count.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // addViewInLayout adds the child without requesting another layout pass while this one
            // is running.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Each child is measured at its fixed width or, otherwise, at its natural width with
            // no limit, because the row may be wider than the view.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                // A MATCH_PARENT child gets exactly the inner height only when this view's height
                // is exact. Other children may take up to the inner height.
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(innerHeight, 0),
                        heightMode == MeasureSpec.EXACTLY && lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = maxHeight + getPaddingTop() + getPaddingBottom();
        // An exact height wins. AT_MOST clamps the tallest child plus padding, and UNSPECIFIED
        // keeps that sum.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        fillChildren();
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // Example: three children 200 px wide, no padding and a 500 px view give 600 - 500 = 100.
        // Content narrower than the view gives 0.
        mMaxScrollX = Math.max(0, total + getPaddingLeft() + getPaddingRight() - (right - left));
        // Pulls the offset back if the content has shrunk, e.g. after items were removed.
        mScrollX = Math.min(mScrollX, mMaxScrollX);
        positionChildren();
    }

    private void positionChildren() {
        // The first child starts at the left padding minus the offset. Each next child starts at
        // the previous child's right edge, and all are aligned at the top padding.
        int x = getPaddingLeft() - mScrollX;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void scrollToX(int x) {
        mScrollX = Math.max(0, Math.min(x, mMaxScrollX));
        // Children are moved by laying them out again, then the view is redrawn.
        positionChildren();
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called during drawing. While a fling runs, each frame applies the Scroller's position
        // and schedules another frame.
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            postInvalidate();
        }
    }

    private int positionAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector before normal dispatch, so taps, drags and flings are
        // seen even when a child handles the touch.
        mGesture.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 横向拖动超过阈值时由本控件接管, 不交给项
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal movement from the down point passes the touch slop, the parent
                // is asked not to intercept. Returning true then sends the rest of the gesture to
                // this view instead of the child.
                if (isScrollable() && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming events means a down on empty space still delivers the rest of the gesture. The
        // actual gesture handling happens in dispatchTouchEvent.
        return true;
    }
}
