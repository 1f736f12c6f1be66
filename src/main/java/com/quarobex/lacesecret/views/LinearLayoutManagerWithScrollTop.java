/*
 * Linear layout manager with the same delayed, top-snapping smooth scroll. smoothScrollToPosition
 * keeps the new scroller in a field and starts a thread that sleeps 300 ms and then messages a
 * Handler. The Handler starts that scroller and clears the field. The speed derived from screen
 * density applies only when the single-Context constructor is used.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    /**
     * calculateSpeedPerPixel divides this by densityDpi; only the single-Context constructor
     * replaces 0.03f with density times 30, for example 90 at density 3.0.
     */
    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context mContext;
    private TopSnappedSmoothScroller topSnappedSmoothScroller;

    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
        this.mContext=context;
        setSpeedFast();
    }

    public LinearLayoutManagerWithScrollTop(Context context, int orientation, boolean reverseLayout) {
        // This constructor and the next one leave mContext unset and skip setSpeedFast, so
        // scrolling keeps the 0.03f value.
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWithScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Bound to the Looper of the constructing thread because no Looper is passed; a message acts
     * only while a scroller is pending, so later messages from quick repeated calls do nothing.
     */
    private Handler mHadndler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (topSnappedSmoothScroller!=null) {
                startSmoothScroll(topSnappedSmoothScroller);

                topSnappedSmoothScroller = null;
            }
        }
    };

    private void startSmoothScroll() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on a new thread so the caller returns at once; an interrupt
                    // skips the message, leaving the scroller pending until a later request's
                    // message arrives.
                    Thread.sleep(300);
                    mHadndler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = mContext.getResources().getDisplayMetrics().density*30;

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        TopSnappedSmoothScroller linearSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        topSnappedSmoothScroller = linearSmoothScroller;
        startSmoothScroll();
    }

    class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
          // Delegates to the outer manager so that the direction follows its orientation and
          // reverse-layout setting.
          return  LinearLayoutManagerWithScrollTop.this.computeScrollVectorForPosition(targetPosition);
        }
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
        {
            return MILLISECONDS_PER_INCH/ displayMetrics.densityDpi;
        }
        @Override
        protected int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
