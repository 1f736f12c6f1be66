package com.quarobex.lacesecret.app;

import android.content.Context;
import android.content.Intent;

/**
 * 重启APP：交给killSelfService在延时后重新打开应用，然后结束当前进程
 */
public class RestartAPPTool {

    /**
     * @param delayed milliseconds killSelfService waits before it opens the app again
     */
    public static void restartAPP(Context context, long delayed) {
        Intent intent = new Intent(context, killSelfService.class);
        intent.putExtra("PackageName", context.getPackageName());
        intent.putExtra("Delayed", delayed);
        context.startService(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
