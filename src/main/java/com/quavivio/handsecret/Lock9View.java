/*
 * Turns a touch drag over a 3x3 grid into an ordered list of node numbers 1 to 9, with no repeats.
 * Each newly hit node reports the sequence so far through onNodeConnected. Lifting or cancelling
 * hands the full sequence to onGestureFinished: a true result keeps the nodes drawn in red for a
 * second before clearing, and anything else clears them at once. The touch handler and onDraw
 * share the node list, the last touch point and the touching and showError flags.
 */
package com.quavivio.handsecret;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势: 手指划过的点(1~9, 从左上起按行编号)依次连起来, 抬手时交给 GestureCallback。
 * onGestureFinished 返回 true 表示图案不被接受, 以错误颜色显示片刻后清除
 */
public class Lock9View extends View {

    public interface GestureCallback {
        /**
         * 每连上一个点时调用, array 为已连的点
         */
        void onNodeConnected(int[] array);

        /**
         * 抬手时调用, 返回 true 表示错误
         */
        boolean onGestureFinished(int[] array);
    }

    private static final int ERROR_COLOR = Color.RED;
    private static final int NODE_COLOR = Color.LTGRAY;
    /**
     * Milliseconds the error color stays before clearRunnable wipes the pattern.
     */
    private static final long ERROR_SHOW_TIME = 1000;

    /**
     * 已连点和连线的颜色
     */
    public int lineColor = Color.rgb(0x1e, 0x90, 0xff);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Connected nodes in the order they were touched; each node appears at most once.
     */
    private final List<Integer> nodes = new ArrayList<>();
    private GestureCallback gestureCallback;
    private boolean settingMode = true;
    private boolean showError;
    private float touchX, touchY;
    private boolean touching;

    /**
     * Posted after a rejected gesture; clear() removes it first, so a pending clear cannot wipe a
     * new pattern that is being drawn.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clear();
        }
    };

    public Lock9View(Context context) {
        super(context);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    /**
     * 设置模式显示连线; 输入模式只点亮划过的点, 不显示连线
     */
    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height follows width unless the height is given exactly, so under wrap_content the view
        // is square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float nodeX(int node) {
        // Uses the same centered square as cellSize; in a 300x300 view the cells are 100px, so
        // node 6 (column 2, row 1) is at (250, 150).
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * ((node - 1) % 3 + 0.5f);
    }

    private float nodeY(int node) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * ((node - 1) / 3 + 0.5f);
    }

    /**
     * (x, y) 所在的点, 不在任何点上时为 0
     */
    private int nodeAt(float x, float y) {
        // The hit box is a square reaching a third of a cell from each center, so touches between
        // nodes return 0; with 100px cells a touch must be within about 33px on both axes.
        float hit = cellSize() / 3;
        for (int node = 1; node <= 9; node++) {
            if (Math.abs(x - nodeX(node)) <= hit && Math.abs(y - nodeY(node)) <= hit) {
                return node;
            }
        }
        return 0;
    }

    private int[] toArray() {
        int[] array = new int[nodes.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = nodes.get(i);
        }
        return array;
    }

    private void clear() {
        removeCallbacks(clearRunnable);
        nodes.clear();
        showError = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored on every event so onDraw can extend the line to the finger.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops any earlier or error-colored pattern along with its pending
                // clear.
                clear();
                touching = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // The down point itself can hit a node, which is why the down case falls through
                // into the move handling.
                int node = nodeAt(touchX, touchY);
                // Nodes join only when hit directly and only once; a node passed over between two
                // hits is not filled in.
                if (node != 0 && !nodes.contains(node)) {
                    nodes.add(node);
                    if (gestureCallback != null) {
                        gestureCallback.onNodeConnected(toArray());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A touch that hit no node ends without any callback.
                if (nodes.isEmpty()) {
                    break;
                }
                // When no callback is set, a gesture is never treated as an error.
                boolean error = gestureCallback != null && gestureCallback.onGestureFinished(toArray());
                if (error) {
                    showError = true;
                    // The nodes stay in place, drawn in the error color, until clearRunnable runs
                    // or a new touch starts.
                    postDelayed(clearRunnable, ERROR_SHOW_TIME);
                } else {
                    clear();
                }
                break;
        }
        invalidate();
        // Returning true for every action keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nodes here are a sixth of a cell in radius, smaller than the quarter cell used in the
        // preview grid.
        float radius = cellSize() / 6;
        int color = showError ? ERROR_COLOR : lineColor;
        paint.setStyle(Paint.Style.FILL);
        for (int node = 1; node <= 9; node++) {
            paint.setColor(nodes.contains(node) ? color : NODE_COLOR);
            canvas.drawCircle(nodeX(node), nodeY(node), radius, paint);
        }
        // Input mode only lights nodes and draws no line.
        if (!settingMode || nodes.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < nodes.size(); i++) {
            if (i == 0) {
                path.moveTo(nodeX(nodes.get(i)), nodeY(nodes.get(i)));
            } else {
                path.lineTo(nodeX(nodes.get(i)), nodeY(nodes.get(i)));
            }
        }
        if (touching) {
            // While the finger is down, the path runs on from the last node to the finger.
            path.lineTo(touchX, touchY);
        }
        paint.setStyle(Paint.Style.STROKE);
        // The line is a third of the node radius, an eighteenth of a cell.
        paint.setStrokeWidth(radius / 3);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
