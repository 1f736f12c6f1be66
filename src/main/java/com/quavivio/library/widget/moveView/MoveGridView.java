/*
 * A GridView where a long press on an item starts a drag when the adapter is a MoveAdapter; while
 * dragging, each move over another item calls move and follows that item, and lifting or
 * cancelling ends the drag.
 */
package com.quavivio.library.widget.moveView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 可拖动排序的 GridView: 长按一项后拖到别的位置, 项按拖动经过的位置移动(适配器为 MoveAdapter)
 */
public class MoveGridView extends GridView {

    private int dragPosition = INVALID_POSITION;
    private final GestureDetector gestureDetector;

    public MoveGridView(Context context) {
        this(context, null);
    }

    public MoveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (getAdapter() instanceof MoveAdapter) {
                    // A press between items gives INVALID_POSITION, so no drag starts.
                    dragPosition = pointToPosition((int) e.getX(), (int) e.getY());
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    ((MoveAdapter<?>) getAdapter()).move(dragPosition, position);
                    // Dragging from 1 over 3 calls move(1, 3) and then tracks position 3.
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                // A cancelling copy clears the grid's pending press, so releasing does not also
                // click an item.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        // While dragging, every event is consumed, so the grid does not scroll.
        return true;
    }
}
