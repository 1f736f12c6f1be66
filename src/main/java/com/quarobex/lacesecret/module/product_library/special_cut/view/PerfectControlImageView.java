package com.quarobex.lacesecret.module.product_library.special_cut.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、缩放、旋转的图片: one finger moves the picture, two fingers zoom it, setRotate turns it
 * by the given degrees. CreatNewPhoto cuts the part under a frame out of the picture as shown.
 */
public class PerfectControlImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap source;
    private boolean fitted;
    private int memory;
    private float lastX, lastY;
    private int lastPointerCount;

    public PerfectControlImageView(Context context) {
        this(context, null);
    }

    public PerfectControlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * @param memory the app's heap limit in MB (ActivityManager.getMemoryClass); it bounds the
     *               size of the picture that CreatNewPhoto makes.
     */
    public void setMemory(int memory) {
        this.memory = memory;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        fitted = false;
        super.setImageBitmap(bm);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
        fitCenter();
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        if (fitted || d == null || getWidth() == 0 || getHeight() == 0) return;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
        fitted = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * 旋转图片 degrees 度 (around the centre of the view)
     */
    public void setRotate(float degrees) {
        matrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }

    /**
     * 剪裁: the part of the view at (left, top, width, height), at the picture's own resolution
     * (less if the heap limit asks for it), on a background of backColor (an ARGB colour or a
     * colour resource id).
     *
     * @return null when there is no picture or the frame is empty
     */
    public Bitmap CreatNewPhoto(int left, int top, int width, int height, int backColor) {
        if (source == null || width <= 0 || height <= 0) return null;
        float[] values = new float[9];
        matrix.getValues(values);
        float shown = (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
        float factor = shown > 0 ? 1 / shown : 1;
        long limit = (memory > 0 ? memory : 16) * 1024L * 1024L / 8;
        if ((long) (width * factor) * (long) (height * factor) * 4 > limit) {
            factor = (float) Math.sqrt(limit / (4.0 * width * height));
        }
        int outWidth = Math.max(1, Math.round(width * factor));
        int outHeight = Math.max(1, Math.round(height * factor));
        Bitmap result;
        try {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
        // An app resource id has 0x7f in its top byte; anything else is an ARGB colour.
        int color = backColor >>> 24 == 0x7f ? getResources().getColor(backColor) : backColor;
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        Matrix m = new Matrix(matrix);
        m.postTranslate(-left, -top);
        m.postScale(factor, factor);
        canvas.drawBitmap(source, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
