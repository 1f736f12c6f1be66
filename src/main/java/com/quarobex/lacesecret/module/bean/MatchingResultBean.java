/*
 * Holds a list of key-value matching items; the item keyed object carries an id that getObjectId
 * extracts, and toString renders the other items as text.
 */
package com.quarobex.lacesecret.module.bean;

import com.quavivio.library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配结果bean封装
 */

public class MatchingResultBean {
    public Boolean isNoData = false;
    public List<MatchingItem> matchingItems = new ArrayList<>();

    /**
     * Returns the value of the first item keyed object, or an empty string when there is no such
     * item or the list is empty.
     */
    public String getObjectId() {
        if (!ListUtils.isEmpty(matchingItems)) {
            for (MatchingItem item : matchingItems) {
                if ("object".equals(item.key)) {
                    return item.value;
                }
            }
        }
        return "";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (MatchingItem item : matchingItems) {
            if (!"object".equals(item.key)) {
                sb.append(item.key);
                sb.append("：");
                sb.append(item.value);
                sb.append("\n");
            }
        }
        // Drops the trailing newline, so items (color, red), (object, 7), (size, M) give color：red
        // and size：M on two lines with no final break.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    public static class MatchingItem {
        public String key;
        public String value;

        public MatchingItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
