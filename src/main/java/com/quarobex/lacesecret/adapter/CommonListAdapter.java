/*
 * Builds RecyclerView rows for a list of T through a CommonViewHolder subclass. The constructor
 * reads that class's static HOLDER_CREATOR by reflection once. onCreateViewHolder hands row
 * creation to that creator, and onBindViewHolder passes each element of the adapter's own list to
 * its holder. The list methods only change data, so callers must notify the adapter themselves.
 */
package com.quarobex.lacesecret.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.quarobex.lacesecret.module.view_holder.CommonViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows come from the static HOLDER_CREATOR of a CommonViewHolder class.
 */
public class CommonListAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private final CommonViewHolder.ViewHolderCreator creator;
    private List<T> dataList = new ArrayList<>();

    /**
     * holderClass must declare a static field HOLDER_CREATOR; it may be non-public.
     */
    public CommonListAdapter(Class<? extends CommonViewHolder> holderClass) {
        try {
            // getDeclaredField looks only in holderClass itself, not in its superclasses. A
            // creator inherited from a parent holder is therefore not found, and the constructor
            // throws.
            Field field = holderClass.getDeclaredField("HOLDER_CREATOR");
            field.setAccessible(true);
            creator = (CommonViewHolder.ViewHolderCreator) field.get(null);
        } catch (Exception e) {
            throw new IllegalArgumentException(holderClass.getName() + " has no static HOLDER_CREATOR", e);
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return creator.createByViewGroupAndType(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the rows; call notifyDataSetChanged afterwards.
     */
    public void setDataList(List<T> dataList) {
        // Copies the list, so later changes to the caller's list do not reach the adapter. A null
        // argument throws NullPointerException.
        this.dataList = new ArrayList<>(dataList);
    }

    public void addDataList(List<T> dataList) {
        // Appends to the adapter's copy in place; like setDataList, it does not notify.
        this.dataList.addAll(dataList);
    }
}
