/*
 * Stand-in for com.tencent.open.utils.ThreadManager (Tencent QQ SDK, not served by the registry):
 * a Handler of the main thread.
 */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
