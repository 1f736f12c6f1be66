/*
 * Stand-in for com.tencent.open.utils.Global (Tencent QQ SDK, not served by the registry): the
 * application context that Tencent.createInstance hands it, and its shared preferences.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Global {
    private static Context context;

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /** The named preferences of the application, or null before Tencent.createInstance. */
    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return context == null ? null : context.getSharedPreferences(name, mode);
    }
}
