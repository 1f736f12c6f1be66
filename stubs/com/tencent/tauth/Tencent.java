/*
 * Plain stand-in for com.tencent.tauth.Tencent (Tencent QQ SDK, not served by the registry).
 * Sharing to QQ is an outside service and is not rebuilt: shareToQQ and shareToQzone never
 * succeed; they report an error to the listener, on the main thread.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.open.utils.Global;
import com.tencent.open.utils.ThreadManager;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener);
    }

    private static void fail(final IUiListener listener) {
        if (listener == null) return;
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "no QQ service (stand-in)", null));
            }
        });
    }
}
