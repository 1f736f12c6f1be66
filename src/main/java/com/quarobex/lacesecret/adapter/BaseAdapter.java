/*
 * Generic RecyclerView adapter base that keeps items of type T in one ArrayList and gives
 * subclasses a shared Context and LayoutInflater. Subclasses override onCreateViewHolder and
 * onBindViewHolder, and read items through getData or getItem. The list size drives getItemCount.
 * Only clean() notifies the RecyclerView; setData, addData, addItem and rmoveItem change the list
 * without a refresh, so callers must notify after them.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarobex.lacesecret.module.bean.JsonCollection;

import java.util.ArrayList;

public class BaseAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    private ArrayList<T> data = new ArrayList<>();
    public Context mContext;
    public LayoutInflater inflater;

    public BaseAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public BaseAdapter(Context mContext, ArrayList<T> data) {
        this(mContext);
        // A null list keeps the empty list created at the field. A non-null list is held by
        // reference, so outside changes to it show in the adapter.
        if (data != null) this.data = data;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(H hodler, int position) {

    }

    public ArrayList<JsonCollection> getData1() {
        // Unchecked cast of the same list; its elements are JsonCollection only when the adapter
        // was built with T as JsonCollection.
        return (ArrayList<JsonCollection>) data;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public void addData(ArrayList<T> data) {
        this.data.addAll(data);
    }



    public void addItem(T item) {
        data.add(item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Removes by index through data.remove(int), so position must lie in 0..size-1.
     */
    public void rmoveItem(int position) {
        data.remove(position);
    }

    public void clean() {
        data.clear();
        this.notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public JsonCollection getItem1(int position) {
        return (JsonCollection) data.get(position);
    }

    /**
     * 点击事件监听
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * 长按事件监听
     */
    public interface MyItemLongClickListener {
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
