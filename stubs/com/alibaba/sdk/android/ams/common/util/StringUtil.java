/*
 * Stand-in for com.alibaba.sdk.android.ams.common.util.StringUtil (the Alibaba push SDK's string
 * helpers, not served by the registry): the one helper the callers use.
 */
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
