/*
 * Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Alibaba cloud push SDK,
 * not served by the registry): init makes the one push service stand-in for the application,
 * getCloudPushService gives it.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        service = new CloudPushService(context.getApplicationContext());
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) service = new CloudPushService(null);
        return service;
    }
}
