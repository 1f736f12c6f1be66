/*
 * Shows short toasts with the Context from BaseApp.getApp(). Calls on the main thread show the
 * toast directly, and calls from other threads post it to a main-looper Handler.
 */
package com.quavivio.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.quavivio.library.app.BaseApp;

/**
 * 用应用的 Context 显示短提示, 可在任何线程调用
 */
public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToastTest(int resId) {
        showToastTest(BaseApp.getApp().getString(resId));
    }

    public static void showToastTest(final String msg) {
        // Comparing loopers decides whether to show the toast now or post it to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApp.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApp.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
