/*
 * Base list adapter that keeps its rows in a list and hands each row view to the subclass's
 * getItemView, along with the list and a shared inflater. addItem, removeItem and clear change the
 * list without notifying the view, so callers must call notifyDataSetChanged afterwards. setDatas
 * and addALl send that notification themselves.
 */
package com.quavivio.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 持有数据列表, 每行由子类的 getItemView 生成
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> datas;
    private final LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this(new ArrayList<T>(), context);
    }

    public MyBaseAdapter(List<T> datas, Context context) {
        this.mContext = context;
        // A null list is replaced by an empty one, so getCount and the mutators never see null; a
        // given list is kept rather than copied, so changes the caller makes to it show through.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getData() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        datas.add(item);
    }

    public void addItem(int position, T item) {
        datas.add(position, item);
    }

    public void removeItem(T item) {
        datas.remove(item);
    }

    public void clear() {
        datas.clear();
    }

    /**
     * 追加并刷新
     */
    public void addALl(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * 越界时为 null
     */
    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing; position 3 on a three-item list
        // gives null.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The subclass builds each row view completely, including any reuse of convertView.
        return getItemView(position, convertView, parent, datas, inflater);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent, List<T> datas, LayoutInflater inflater);
}
