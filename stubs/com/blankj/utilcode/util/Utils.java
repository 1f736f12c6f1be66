/*
 * Stand-in for com.blankj.utilcode.util.Utils (AndroidUtilCode). The served
 * com.blankj:utilcode 1.30.7 is built on androidx (core, fragment, lifecycle, collection and,
 * through its POM, appcompat) and does not run on the support library alone. init keeps the
 * application and follows which activity is on top, for ToastUtils and ActivityUtils.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {
    private static Application app;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    public static void init(Application application) {
        if (app == application) return;
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    static Application getApp() {
        if (app == null) throw new IllegalStateException("Utils.init was not called");
        return app;
    }

    /** The activity on top, or null when none is open. */
    static Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.getLast();
    }
}
