/*
 * Adapter that inflates layoutId for each new row, lets a subclass fill it in convert, and can
 * reorder its list in place through move, which MoveGridView calls while dragging.
 */
package com.quavivio.library.widget.moveView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * MoveGridView 的适配器: 每项由 layoutId 生成并交给 convert 填充, 拖动时移动数据中的项
 */
public abstract class MoveAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int layoutId;
    private List<T> datas;

    public MoveAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one; otherwise the caller's list itself is kept and changed
        // by move.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void refreshData(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 把 from 处的项移到 to 处, 其间的项顺移
     */
    public void move(int from, int to) {
        // For example, move(0, 2) on [A, B, C, D] gives [B, C, A, D].
        datas.add(to, datas.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        convert(convertView, getItem(position), position);
        return convertView;
    }

    /**
     * Gets recycled views, so it must set every field it shows.
     */
    protected abstract void convert(View convertView, T item, int position);
}
