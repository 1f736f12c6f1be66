/*
 * Holds two custom permission names as string constants, nested so callers write
 * Manifest.permission.C2D_MESSAGE.
 */
package com.quarobex.lacemi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quarobex.lacemi.android.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.quarobex.lacemi.android.permission.MIPUSH_RECEIVE";
    }
}
