/*
 * Plain stand-in for com.alibaba.sdk.android.push.CloudPushService (Alibaba cloud push SDK, not
 * served by the registry). Push is an outside service and is not rebuilt: register reports through
 * the callback, on the main thread, that no push server was reached; getDeviceId gives the
 * device's Android id ("" when there is none).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class CloudPushService {
    private final String deviceId;

    public CloudPushService(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = id == null ? "" : id;
    }

    public void register(Context context, final CommonCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed("-1", "no push server (stand-in)");
            }
        });
    }

    public String getDeviceId() {
        return deviceId;
    }
}
