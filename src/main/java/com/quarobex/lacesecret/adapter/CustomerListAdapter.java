/*
 * Multi-type expandable list built on MultiDraggableAdapter with four row layouts. Categories
 * (type 4) and groups (type 3) are the rows this class expands; company (type 1) and personal
 * (type 2) rows use their own layouts. expandGroup() opens every category and group.
 * expandGroup(int) opens one item and then every category or group that its expansion reveals. The
 * int argument is an adapter position that includes header rows; mData indices subtract
 * getHeaderLayoutCount().
 */
package com.quarobex.lacesecret.adapter;

import com.quarobex.lacemi.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends MultiDraggableAdapter<MultiItemEntity, BaseViewHolder> {

    public CustomerListAdapter(ArrayList<MultiItemEntity> list) {
        super(list);
        addItemType(4, R.layout.item_customer_list_category);
        addItemType(3, R.layout.item_customer_list_group);
        addItemType(1, R.layout.item_customer_list_company);
        addItemType(2, R.layout.item_customer_list_personal);
    }


    /**
     * Same loop as expandGroup(). Walking from the last item to the first means rows inserted by
     * an expansion land after the index being handled, so the indices still to visit stay valid.
     */
    public void expandLast() {
        int count = mData.size();
        // Example: with 1 header and 3 items, i runs 3, 2, 1 and index runs 2, 1, 0.
        for (int i = count - 1 + getHeaderLayoutCount(); i >= getHeaderLayoutCount(); i--) {
            int index = i - getHeaderLayoutCount();
            if (mData.get(index).getItemType() == 4 || mData.get(index).getItemType() == 3) expandGroup(i);
        }
    }

    /**
     * 展开所有分类和分组项目
     */
    public void expandGroup() {
        int count = mData.size();
        for (int i = count - 1 + getHeaderLayoutCount(); i >= getHeaderLayoutCount(); i--) {
            int index = i - getHeaderLayoutCount();
            if (mData.get(index).getItemType() == 4 || mData.get(index).getItemType() == 3) expandGroup(i);
        }
    }

    /**
     * Expand an expandable item
     *
     * @param position the position of the item to expand
     */
    public void expandGroup(int position) {
        position -= getHeaderLayoutCount();
        // The item right after the target, taken before expanding, marks where the revealed
        // subtree ends. It is null when the target is the last item, and the walk then runs to the
        // end of the list.
        MultiItemEntity element = position + 1 < mData.size() ? getItem(position + 1) : null;
        IExpandable expandable = getExpandableItem(position);
        if (expandable == null) {
            return;
        }
        // An expandable item with no sub items is only flagged expanded and redrawn.
        if (!hasSubItems(expandable)) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return;
        }
        // Both trailing flags passed to expand are false.
        expand(position + getHeaderLayoutCount(), false, false);
        position += 1;
        // Example: for data [CatA, CatB] where CatA holds G1 and G2, the list after the first
        // expand is [CatA, G1, G2, CatB] and element is CatB. The loop expands G1 and then walks
        // the children G1 inserted. It then expands G2 and stops at CatB.
        while (position < mData.size()) {
            if (getItem(position) == element) {
                break;
            } else if (isExpandable(getItem(position)) && (getItem(position).getItemType() == 4 || getItem(position).getItemType() == 3)) {
                expand(getHeaderLayoutCount() + position, false, false);
            }
            position++;
        }
    }

    private IExpandable getExpandableItem(int position) {
        MultiItemEntity entity = getItem(position);
        if (isExpandable(entity)) {
            return (IExpandable) entity;
        }
        return null;
    }

    private boolean hasSubItems(IExpandable expandable) {
        if (expandable == null) {
            return false;
        }
        List list = expandable.getSubItems();
        return list != null && list.size() > 0;
    }
}
