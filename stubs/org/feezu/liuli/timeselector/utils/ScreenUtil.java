/*
 * Stand-in for org.feezu.liuli.timeselector.utils.ScreenUtil (TimeSelector, not served by the
 * registry): the screen size in pixels.
 */
package org.feezu.liuli.timeselector.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private final DisplayMetrics metrics;

    private ScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenUtil getInstance(Context context) {
        return new ScreenUtil(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
