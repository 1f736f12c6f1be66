/*
 * Draws a horizontal gradient bar with eight stops and a marker, and maps a touch's x first to a
 * fraction of the bar and then to a colour. Each touch event calls pick, which stores the
 * fraction, redraws and sends colorAt of that fraction to the listener. Down also sends a start
 * callback before picking, and up or cancel a stop callback after it. The bar rectangle and shader
 * are rebuilt on size change, so the drawn gradient and the computed colour use the same evenly
 * spaced stops.
 */
package com.quarobex.lacesecret.module.product_library.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色选择条: a bar from white through the hues to black; touching or sliding along it picks the
 * colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * Stops spaced evenly across the bar, 1/7 apart.
     */
    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.BLACK};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    /**
     * Marker fraction 0..1 along the bar; it is kept across size changes.
     */
    private float position;
    private OnColorPickerChangeListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setColor(Color.DKGRAY);
        markPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asked for is 32 dp; the width takes what the parent offers.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A quarter of the height on each side: a view 32 px tall gives a bar 16 px tall, inset 8
        // px.
        float pad = h / 4f;
        bar.set(pad, pad, w - pad, h - pad);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(bar, barPaint);
        float x = bar.left + position * bar.width();
        // The marker is a 6-px outlined box spanning nearly the full view height, centred on the
        // picked x.
        canvas.drawRect(x - 3, 1, x + 3, getHeight() - 1, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the slide away from the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pick(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void pick(float x) {
        // Clamped to 0..1, so sliding past an end holds the end colour; before the first layout
        // the bar width is 0 and the fraction falls back to 0.
        position = bar.width() > 0 ? Math.max(0, Math.min(1, (x - bar.left) / bar.width())) : 0;
        invalidate();
        if (listener != null) listener.onColorChanged(this, colorAt(position));
    }

    /**
     * Colour at fraction p (0..1) of the bar, blended between the two stops around it.
     */
    static int colorAt(float p) {
        // Example: p = 0.5 gives scaled 3.5, i = 3 (green to cyan) and t = 0.5, so blue is 127.5,
        // rounded to give rgb(0, 255, 128).
        float scaled = p * (COLORS.length - 1);
        // At p = 1 scaled is 7; capping i at 6 keeps i + 1 in range and gives t = 1, the last
        // stop, black.
        int i = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }
}
