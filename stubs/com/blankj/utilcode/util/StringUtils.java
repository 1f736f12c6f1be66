/*
 * Stand-in for com.blankj.utilcode.util.StringUtils (AndroidUtilCode; the served 1.30.7 needs
 * androidx, see Utils): the one helper the callers use.
 */
package com.blankj.utilcode.util;

public final class StringUtils {
    /** True for null or an empty sequence. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
