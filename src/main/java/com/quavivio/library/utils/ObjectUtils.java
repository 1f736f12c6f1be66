/*
 * Static helpers for null-safe equality and for boxing primitive long and int arrays into wrapper
 * arrays.
 */
package com.quavivio.library.utils;

/**
 * ArrayUtils 用到的对象工具
 */
public class ObjectUtils {

    private ObjectUtils() {
        throw new AssertionError();
    }

    public static boolean isEquals(Object actual, Object expected) {
        // Two nulls are equal, and a null actual with a non-null expected is not. Otherwise only
        // actual's equals is consulted.
        return actual == expected || (actual != null && actual.equals(expected));
    }

    public static Long[] transformLongArray(long[] source) {
        // A null source throws NullPointerException.
        Long[] destin = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] destin = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }
}
