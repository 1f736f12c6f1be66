package com.quavivio.library.utils;

import android.util.Log;

/**
 * 日志, debugEnabled 为 false 时不输出
 */
public class LogUtils {

    private static final String TAG = "quavivio";

    public static boolean debugEnabled = false;

    public static void d(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(Throwable tr, String msg) {
        if (debugEnabled) {
            Log.e(TAG, msg, tr);
        }
    }
}
