/*
 * Static helpers for null-safe string tests, lenient number parsing, comma splitting, stripping a
 * repeated affix and making text safe for file names.
 */
package com.quavivio.library.utils;

import java.util.ArrayList;

/**
 * 字符串工具
 */
public class StringUtils {

    private StringUtils() {
        throw new AssertionError();
    }

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 或只含空白
     */
    public static boolean isBlank(String str) {
        // trim() drops all characters up to and including space, so " \t" counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 转为 ""
     */
    public static String toSafety(String str) {
        return str == null ? "" : str;
    }

    /**
     * 转为 int, 不是数字时为 0
     */
    public static int toInt(String str) {
        try {
            // A null str throws inside the try and returns 0, and so do "1.5" and values outside
            // the int range.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转为 long, 不是数字时为 0
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 转为 double, 不是数字时为 0
     */
    public static double toDouble(String str) {
        // Accepts forms such as " 1.5 " or "1e3". Null or non-numeric text gives 0.
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按逗号拆成列表, 与 ListUtils.toString 相对; 空串得到空列表
     */
    public static ArrayList<String> toList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        // split drops trailing empty parts: "a,,b" gives [a, , b], but "a,b," gives [a, b].
        for (String s : str.split(",")) {
            list.add(s);
        }
        return list;
    }

    /**
     * 去掉首尾的 s, 例如 trim("..1.5..", ".") 为 "1.5"
     */
    public static String trim(String str, String s) {
        if (isEmpty(str) || isEmpty(s)) {
            return str;
        }
        // The affix is stripped repeatedly from both ends. If str consists only of s, e.g. "..."
        // with ".", the result is empty.
        while (str.startsWith(s)) {
            str = str.substring(s.length());
        }
        while (str.endsWith(s)) {
            str = str.substring(0, str.length() - s.length());
        }
        return str;
    }

    /**
     * 把文件名中不能用的字符换成 "_"
     */
    public static String toPathName(String str) {
        // Replaces backslash, slash, colon, *, ?, double quote, <, >, | and whitespace, so "a b:c"
        // becomes "a_b_c", and null becomes "".
        return toSafety(str).replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }
}
