/*
 * Draggable adapter base that maps each item's type to a layout and creates view holders from that
 * map. It also keeps expandable parents consistent when items are removed. Subclasses register
 * types with addItemType before the first holder is built, and they bind rows by overriding
 * convert, which does nothing here. remove also drops an expanded item's visible children and
 * detaches the item from its parent's sub-item list. A drag move is passed on only when neither
 * holder's position is -1.
 */
package com.quarobex.lacesecret.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MultiDraggableAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {
    /**
     * Default view type: TYPE_NOT_FOUND ：-404
     */
    static final int TYPE_NOT_FOUND = -404;
    /**
     * Default view type
     */
    private static final int DEFAULT_VIEW_TYPE = -0xff;

    /**
     * layouts indexed with their types
     */
    private SparseIntArray layouts;

    public MultiDraggableAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A view type with no registered layout gets TYPE_NOT_FOUND (-404) as its layout id.
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    protected void convert(K helper, T item) {

    }

    View.OnLongClickListener onLongClickListener;

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null item maps to DEFAULT_VIEW_TYPE, whose layout is registered through
        // setDefaultViewTypeLayout.
        MultiItemEntity item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        return DEFAULT_VIEW_TYPE;
    }

    protected void setDefaultViewTypeLayout(int layoutResId) {
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    private int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    protected void addItemType(int type, int layoutResId) {
        // The map is created on the first registration. Registering a type again replaces its
        // layout.
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /**
     * remove the item associated with the specified position of adapter
     *
     * @param position
     */
    @Override
    public void remove(int position) {
        // Null data or a position outside 0..size-1 is ignored.
        if (mData == null || position >= mData.size() || position < 0) {
            return;
        }
        MultiItemEntity item = mData.get(position);
        // Children are removed first, while they still sit right after position.
        if (item instanceof IExpandable) {
            removeAllChild((IExpandable) item, position);
        }
        removeDataFromParent((T) item);
        // The base class then takes the item itself out of the list.
        super.remove(position);
    }

    /**
     * remove all child of this expandable item
     *
     * @param item IExpandable if the item is expanded, will remove his child item
     */
    protected void removeAllChild(IExpandable item, int position) {
        // Only an expanded item has its children in mData. The loop runs once per direct sub item,
        // counted beforehand. Each remove(position + 1) recurses, so an expanded child's own
        // visible rows go with it. Example: a parent at 2 with children c1 and c2, where c1 is
        // expanded with d1. The first remove(3) takes c1 and d1, and the second takes c2.
        if (item.isExpanded()) {
            List allSubItems = item.getSubItems();
            if (allSubItems == null || allSubItems.size() == 0) {
                return;
            }
            for (int i = 0, size = allSubItems.size(); i < size; i++) {
                remove(position + 1);
            }
        }
    }

    /**
     * remove the item from its parent sub items list
     *
     * @param item
     */
    protected void removeDataFromParent(T item) {
        // A negative parent position leaves every sub-item list unchanged.
        int pos = getParentPosition(item);
        if (pos >= 0) {
            IExpandable parent = (IExpandable) mData.get(pos);
            parent.getSubItems().remove(item);
        }
    }


    /**
     * 删除所有条目
     */
    public void clear() {
        // Empties the list returned by getData in place, then redraws.
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 拖拽移动item
     *
     * @param source 源
     * @param target 目标
     */
    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int startIndex = getViewHolderPosition(source);
        int endIndex = getViewHolderPosition(target);
        // A -1 index for either holder stops the move before the base class handles it.
        if (startIndex == -1 || endIndex == -1) return;
        super.onItemDragMoving(source, target);
    }

}
