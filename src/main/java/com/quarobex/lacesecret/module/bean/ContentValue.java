package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * Groups of selectable items for an employee; select is 1 when the item is chosen.
 */
public class ContentValue {

    public List<ContentBeanGroup> list;

    public static class ContentBeanGroup {
        public String group_id;
        public String group_title;
        public boolean show;
        public List<Item> items;
    }

    public static class Item {
        public String itemId;
        public String itemName;
        public int select;
    }
}
