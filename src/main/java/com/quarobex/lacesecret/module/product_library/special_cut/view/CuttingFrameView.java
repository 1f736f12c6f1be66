/*
 * Keeps a crop rectangle in view coordinates, draws the dimmed surround and the outline, and
 * reshapes the rectangle from touches near its edges. ACTION_DOWN picks the edges to drag as a bit
 * set, and MOVE applies the finger's delta to those edges under a minimum-size clamp. The rounded
 * getters hand the rectangle out as whole pixels. The frame is reset to a centred square whenever
 * the view's size changes, which discards any earlier dragging.
 */
package com.quarobex.lacesecret.module.product_library.special_cut.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 剪裁框: a frame over the picture with the outside dimmed. Its edges and corners are dragged to
 * size it; touches inside the frame fall through to the picture below, which is moved and zoomed
 * there.
 */
public class CuttingFrameView extends View {
    /**
     * Bit flags combined in dragEdges; a corner grab sets one horizontal and one vertical bit, for
     * example LEFT|TOP = 3.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8;

    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Grab distance around an edge and the smallest side length, both in dp scaled to pixels: on a
     * density-2 screen 48 and 96 px.
     */
    private final float touchSlop;
    private final float minSize;
    private int dragEdges;
    private float lastX, lastY;

    public CuttingFrameView(Context context) {
        this(context, null);
    }

    public CuttingFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        maskPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centred square at 80% of the shorter side: a 1000x600 view gives side 480 and frame
        // (260, 60, 740, 540).
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // Four strips cover everything outside the frame without overlap: full-width bands above
        // and below, then side pieces only between top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, w, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, w, h, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
        canvas.drawRect(frame, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = 0;
                // An edge counts only when the touch is also within slop of the frame's span along
                // it, so a touch in line with an edge but far beyond the frame grabs nothing.
                boolean inRows = y > frame.top - touchSlop && y < frame.bottom + touchSlop;
                boolean inColumns = x > frame.left - touchSlop && x < frame.right + touchSlop;
                // Left is tried before right, so in a frame narrower than twice the slop a touch
                // near both takes the left edge; top likewise wins over bottom.
                if (inRows && Math.abs(x - frame.left) < touchSlop) dragEdges |= LEFT;
                else if (inRows && Math.abs(x - frame.right) < touchSlop) dragEdges |= RIGHT;
                if (inColumns && Math.abs(y - frame.top) < touchSlop) dragEdges |= TOP;
                else if (inColumns && Math.abs(y - frame.bottom) < touchSlop) dragEdges |= BOTTOM;
                lastX = x;
                lastY = y;
                // Not on an edge: the picture below gets the gesture.
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                // Gestures that began away from the edges are left unhandled here.
                if (dragEdges == 0) return false;
                float dx = x - lastX, dy = y - lastY;
                // Each edge is clamped between the view bound and the opposite edge less minSize:
                // with minSize 96 and right at 500, dragging left to 450 stops it at 404.
                if ((dragEdges & LEFT) != 0)
                    frame.left = clamp(frame.left + dx, 0, frame.right - minSize);
                if ((dragEdges & RIGHT) != 0)
                    frame.right = clamp(frame.right + dx, frame.left + minSize, getWidth());
                if ((dragEdges & TOP) != 0)
                    frame.top = clamp(frame.top + dy, 0, frame.bottom - minSize);
                if ((dragEdges & BOTTOM) != 0)
                    frame.bottom = clamp(frame.bottom + dy, frame.top + minSize, getHeight());
                // The last position is updated on every event, so each move applies only its own
                // delta, and any movement lost to clamping is not carried forward.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL end the drag and report whether this view owned the gesture.
                boolean dragged = dragEdges != 0;
                dragEdges = 0;
                return dragged;
        }
        return dragEdges != 0;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Frame position and size rounded to whole pixels in this view's coordinates.
     */
    public int gotLeft() {
        return Math.round(frame.left);
    }

    public int gotTop() {
        return Math.round(frame.top);
    }

    public int getCutWidth() {
        return Math.round(frame.width());
    }

    public int getCutHeight() {
        return Math.round(frame.height());
    }
}
