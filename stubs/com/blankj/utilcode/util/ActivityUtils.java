/*
 * Stand-in for com.blankj.utilcode.util.ActivityUtils (AndroidUtilCode; the served 1.30.7 needs
 * androidx, see Utils): starts an activity from the activity on top, or from the application in a
 * new task when none is open.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {
    public static void startActivity(Intent intent) {
        Activity top = Utils.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }
}
