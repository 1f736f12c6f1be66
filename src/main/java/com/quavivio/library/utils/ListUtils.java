/*
 * Null-tolerant helpers for collections and lists, where a null collection counts as empty with
 * size 0.
 */
package com.quavivio.library.utils;

import java.util.Collection;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    private ListUtils() {
        // Thrown so the class cannot be instantiated, even through reflection.
        throw new AssertionError();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 用逗号连接, 与 StringUtils.toList 相对
     */
    public static String toString(Object[] array) {
        StringBuilder sb = new StringBuilder();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                // Each element is appended through String.valueOf, so {"a", null, 3} gives
                // "a,null,3", and a null or empty array gives "". Elements that contain commas do
                // not split back the same way through StringUtils.toList.
                sb.append(array[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 去掉最后一项, 空列表不变
     */
    public static <V> V removeLast(List<V> list) {
        return isEmpty(list) ? null : list.remove(list.size() - 1);
    }

    /**
     * position 前一项, 没有时为 null
     */
    public static <V> V getPreviousItem(List<V> list, int position) {
        // position ranges from 1 to size. For example, position 3 returns index 2, while 0 or
        // size+1 returns null.
        if (isEmpty(list) || position < 1 || position > list.size()) {
            return null;
        }
        return list.get(position - 1);
    }
}
