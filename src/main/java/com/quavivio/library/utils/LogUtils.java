/*
 * Writes error-level logs to Logcat only while the public debugEnabled flag is set.
 */
package com.quavivio.library.utils;

import android.util.Log;

/**
 * 日志, debugEnabled 为 false 时不输出
 */
public class LogUtils {

    public static boolean debugEnabled = false;

    public static void e(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }
}
