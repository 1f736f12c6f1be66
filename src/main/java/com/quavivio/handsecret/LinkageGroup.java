/*
 * Draws a static 3x3 grid of dots, coloring the ones passed to autoLinkage and leaving the rest
 * light gray; autoLinkage and clearLinkage are the only ways to change what is lit, and both
 * trigger a redraw.
 */
package com.quavivio.handsecret;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势图案的小预览: 九个点, 点亮 Lock9View 已连的点
 */
public class LinkageGroup extends View {

    private static final int NODE_COLOR = Color.LTGRAY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] linkedNodes = new int[0];
    private int linkColor;

    public LinkageGroup(Context context) {
        super(context);
    }

    public LinkageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以 color 点亮 nodes 中的点(1~9)
     */
    public void autoLinkage(int[] nodes, int color) {
        // The array is cloned, so later changes to the caller's array do not alter what is drawn;
        // null counts as no nodes.
        linkedNodes = nodes == null ? new int[0] : nodes.clone();
        linkColor = color;
        invalidate();
    }

    public void clearLinkage() {
        linkedNodes = new int[0];
        invalidate();
    }

    private boolean isLinked(int node) {
        for (int linked : linkedNodes) {
            if (linked == node) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is a centered square whose side is the smaller dimension; a 300x150 view gives
        // 50px cells, offset 75px from the left and 0 from the top.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        for (int node = 1; node <= 9; node++) {
            paint.setColor(isLinked(node) ? linkColor : NODE_COLOR);
            // Node n sits in column (n-1)%3 and row (n-1)/3, so node 5 is the center; values
            // outside 1 to 9 in the array are never drawn.
            canvas.drawCircle(left + cell * ((node - 1) % 3 + 0.5f), top + cell * ((node - 1) / 3 + 0.5f), cell / 4, paint);
        }
    }
}
