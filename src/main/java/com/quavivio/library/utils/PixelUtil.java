/*
 * Converts dp to pixels and reports screen width and height in pixels, all taken from the
 * Context's display metrics.
 */
package com.quavivio.library.utils;

import android.content.Context;

/**
 * dp 与像素的换算, 屏幕尺寸
 */
public class PixelUtil {

    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
