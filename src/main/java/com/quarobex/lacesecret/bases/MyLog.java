/*
 * Offers the usual Android log method names and argument shapes, but every overload ignores its
 * arguments, writes nothing and returns -1.
 */
package com.quarobex.lacesecret.bases;

public class MyLog {
    public static int v(String tag, String msg) {
        return -1;
    }

    public static int d(String tag, String msg) {
        return -1;
    }

    public static int i(String tag, String msg) {
        return -1;
    }

    public static int w(String tag, String msg) {
        return -1;
    }

    public static int e(String tag, String msg) {
        return -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return -1;
    }

    /**
     * This overload takes a throwable and no message; like the others it records nothing and
     * returns -1.
     */
    public static int w(String tag, Throwable tr) {
        return -1;
    }
}
