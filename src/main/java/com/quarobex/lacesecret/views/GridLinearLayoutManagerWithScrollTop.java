/*
 * Grid layout manager whose smoothScrollToPosition waits 300 ms and then scrolls so that the
 * target row snaps to the top. A request stores a TopSnappedSmoothScroller in a field and starts a
 * thread that sleeps and then messages a Handler. The Handler starts the stored scroller and
 * clears the field. The scroll speed comes from MILLISECONDS_PER_INCH, which the constructor sets
 * from screen density.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class GridLinearLayoutManagerWithScrollTop extends GridLayoutManager {

    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context mContext;
    private TopSnappedSmoothScroller topSnappedSmoothScroller;

    public GridLinearLayoutManagerWithScrollTop(Context context, int columt) {
        super(context, columt);
        this.mContext=context;
        setSpeedFast();
    }

    public void setSpeedFast() {
        // Density times 30: a density 2.0 screen gives 60, and calculateSpeedPerPixel divides that
        // by densityDpi, so at 320 dpi each pixel takes 0.1875 ms.
        MILLISECONDS_PER_INCH = mContext.getResources().getDisplayMetrics().density*30;

    }



    /**
     * No Looper is passed, so messages run on the thread that built the manager; because the field
     * is cleared after starting, two requests within 300 ms start only the later scroller, and the
     * second message finds null.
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
                    Thread.sleep(300);
                    mHadndler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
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
          return  GridLinearLayoutManagerWithScrollTop.this.computeScrollVectorForPosition(targetPosition);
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
            // The target item's start edge is aligned with the list's start edge when scrolling
            // ends.
            return SNAP_TO_START;
        }
    }
}
