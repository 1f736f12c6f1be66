/*
 * Stand-in for com.blankj.utilcode.util.LogUtils (AndroidUtilCode; the served 1.30.7 needs
 * androidx, see Utils): logs its arguments, tagged with the calling class; a Throwable argument
 * is logged with its stack trace.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    public static void d(Object... contents) {
        Log.d(tag(), text(contents));
    }

    public static void e(Object... contents) {
        Log.e(tag(), text(contents));
    }

    private static String text(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : "LogUtils";
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
