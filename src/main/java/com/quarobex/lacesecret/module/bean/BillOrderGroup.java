/*
 * Top-level group row for an expandable list: it reports level 0 and item type TYPE_GROUP, while
 * BillOrderItem reports TYPE_ITEM, so a multi-type adapter can pick a layout per row.
 */
package com.quarobex.lacesecret.module.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillOrderGroup extends AbstractExpandableItem<BillOrderItem> implements MultiItemEntity {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ITEM = 2;
    public String bill_id;
    public String bill_title;
    public List<BillOrderItem> billOrder;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }
}
