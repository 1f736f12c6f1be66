// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (BaseRecyclerViewAdapterHelper, not
// served): a RecyclerView adapter over a data list that inflates the row layout, calls convert,
// reports row, long and child clicks with the data position, shows header views above the rows,
// and expands/collapses IExpandable items by inserting/removing their sub items in the list.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** View type of the row that holds the header views; far from the item types the app uses. */
    public static final int HEADER_VIEW = 0x10000111;
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position (header rows not counted), or null outside the list. */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Puts the given items in place of the current ones, in the same list object. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            List<T> copy = new ArrayList<>(data);
            mData.clear();
            mData.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    /** Puts the item in place of the one at a data position. */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    // ---- header ----

    /** Adds a view to the header row, which is shown above the data rows. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /** 1 while there is a header row, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Counts only the header row and the data; the library also counts footer, empty-view and
        // load-more rows, which this stub does not have.
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            holder = createBaseViewHolder(mHeaderLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /** Makes a holder of the K class the subclass names (a BaseViewHolder when it names none). */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                if (holderClass.isMemberClass() && !java.lang.reflect.Modifier.isStatic(holderClass.getModifiers())) {
                    constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(this, view);
                }
                constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Both listeners are attached to every row and read when the click comes, giving the adapter
     * position; the library attaches them only when a listener is already set and reports the
     * layout position minus the header row.
     */
    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getViewHolderPosition(holder);
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getViewHolderPosition(holder);
                return mOnItemLongClickListener != null && position >= 0
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /** The data position of a holder's row, or -1 when it is no longer in the adapter. */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return position - getHeaderLayoutCount();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** Reports a long click on the given view at the given position to the OnItemLongClickListener. */
    public boolean setOnItemLongClick(View v, int position) {
        // Without a listener this returns false, where the library calls the listener without a
        // null check.
        return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(this, v, position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---- expand / collapse (positions are adapter positions, header row included) ----

    public boolean isExpandable(T item) {
        return item instanceof IExpandable;
    }

    public int expand(int position) {
        return expand(position, true, true);
    }

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    /** Marks the item expanded and shows its sub items (and theirs, where expanded) below it. */
    public int expand(int position, boolean animate, boolean shouldNotify) {
        // The animate flag is ignored here, and an already expanded item has its shown rows
        // removed and put back; the library leaves the data alone for such an item and calls
        // notifyDataSetChanged when animate is false.
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!isExpandable(item)) {
            return 0;
        }
        ((IExpandable) item).setExpanded(true);
        int removed = removeShownSubItems(index);
        List<T> rows = new ArrayList<>();
        flattenSubItems((IExpandable) item, rows);
        mData.addAll(index + 1, rows);
        if (shouldNotify) {
            notifyItemChanged(position);
            if (removed > 0) {
                notifyItemRangeRemoved(position + 1, removed);
            }
            notifyItemRangeInserted(position + 1, rows.size());
        }
        return rows.size();
    }

    public int collapse(int position) {
        return collapse(position, true, true);
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    /** Marks the item collapsed and takes its shown sub items (at every level) out of the list. */
    private int collapse(int position, boolean animate, boolean shouldNotify) {
        // This overload is private here and ignores animate; in the library it is public and calls
        // notifyDataSetChanged when animate is false.
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!isExpandable(item)) {
            return 0;
        }
        int removed = removeShownSubItems(index);
        ((IExpandable) item).setExpanded(false);
        if (shouldNotify) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, removed);
        }
        return removed;
    }

    /** Expands every expandable item at every level. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            T item = mData.get(i);
            if (isExpandable(item)) {
                setExpandedDeep((IExpandable) item);
                expand(i + getHeaderLayoutCount(), false, false);
            }
        }
        notifyDataSetChanged();
    }

    /** Collapses every expandable item, leaving only the top-level rows. */
    public void collapseAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (isExpandable(mData.get(i))) {
                collapse(i + getHeaderLayoutCount(), false, false);
            }
        }
        notifyDataSetChanged();
    }

    private void setExpandedDeep(IExpandable item) {
        item.setExpanded(true);
        List<?> subs = item.getSubItems();
        if (subs != null) {
            for (Object sub : subs) {
                if (sub instanceof IExpandable) {
                    setExpandedDeep((IExpandable) sub);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void flattenSubItems(IExpandable item, List<T> out) {
        List<?> subs = item.getSubItems();
        if (subs == null) {
            return;
        }
        for (Object sub : subs) {
            out.add((T) sub);
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                flattenSubItems((IExpandable) sub, out);
            }
        }
    }

    /** Removes the rows of the item's sub items that stand right after it; returns how many. */
    private int removeShownSubItems(int index) {
        int count = shownSubItemCount(index);
        for (int i = 0; i < count; i++) {
            mData.remove(index + 1);
        }
        return count;
    }

    private int shownSubItemCount(int index) {
        List<?> subs = ((IExpandable) mData.get(index)).getSubItems();
        int next = index + 1;
        if (subs != null) {
            for (Object sub : subs) {
                if (next >= mData.size() || mData.get(next) != sub) {
                    break;
                }
                next++;
                if (sub instanceof IExpandable) {
                    next += shownSubItemCount(next - 1);
                }
            }
        }
        return next - index - 1;
    }

    /** The data position of the expandable item whose sub items hold this item, or -1. */
    public int getParentPosition(T item) {
        // Finds the parent by looking for a preceding item whose sub items contain this one; the
        // library compares IExpandable levels instead and returns a level-0 item's own position.
        int position = mData.indexOf(item);
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable) {
                List<?> subs = ((IExpandable) candidate).getSubItems();
                if (subs != null && subs.contains(item)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
