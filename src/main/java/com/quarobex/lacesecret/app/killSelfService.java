/*
 * Started service that waits for a delay read from the intent, 2000 ms by default, then launches
 * the given package's launch activity and stops itself.
 */
package com.quarobex.lacesecret.app;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class killSelfService extends Service {
    private Handler handler = new Handler();

    private static long stopDelayed = 2000;
    private String PackageName;

    public killSelfService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service; with nothing to
        // launch, the service stops at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        stopDelayed = intent.getLongExtra("Delayed", 2000);
        PackageName = intent.getStringExtra("PackageName");
        final String packageName = PackageName;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(LaunchIntent);
                killSelfService.this.stopSelf();
            }
        }, stopDelayed);
        // The base return value lets the system restart the service after a kill, and the null
        // check above handles that restart.
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
