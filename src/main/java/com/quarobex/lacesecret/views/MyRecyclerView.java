/*
 * A RecyclerView that keeps touch gestures for itself when it sits inside another scrolling
 * container.
 */
package com.quarobex.lacesecret.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }
    public MyRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    private void request(boolean request){
        getParent().requestDisallowInterceptTouchEvent(request);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On press, it asks every ancestor not to intercept, so a parent cannot take over a scroll
        // mid-gesture; on release, it hands interception back. Other actions pass through, and the
        // result is still RecyclerView's own.
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                request(true);
                break;
            case MotionEvent.ACTION_UP:
                request(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
