/*
 * List adapter for a spinner-style pick among ValueGroup entries. It keeps one current position,
 * and that row shows the iv_tag mark. isCustomer picks which text each row shows: the title when
 * it is set, the name otherwise.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quavivio.library.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 分组、标签用的annapter
 */
public class GroupAdapter extends MyBaseAdapter<ValueGroup> {
    private boolean isCustomer = false;
    /**
     * -1 means no row is marked.
     */
    private int curPostions = -1;

    public GroupAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Returns the item at curPostions. The result depends on setCurPostions having been called
     * with a valid index, since the initial -1 is not checked here.
     */
    public ValueGroup getGroup() {

        return getItem(curPostions);
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, List<ValueGroup> datas, LayoutInflater inflater) {
        // Rows are built from getItem and getInflater rather than from the datas and inflater
        // parameters.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.view_item_spinner, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
        ValueGroup item = getItem(position);
        if (item != null) {
            if (isCustomer)
                tv_name.setText(item.getTitle());
            else tv_name.setText(item.getName());
        }
        iv_tag.setVisibility(curPostions == position ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public int getCurPostions() {
        return curPostions;
    }

    public void setCurPostions(int curPostions) {
        this.curPostions = curPostions;
        // Redraws the list so the mark moves to the new row.
        notifyDataSetChanged();
    }

    public boolean isCustomer() {
        return isCustomer;
    }

    public void setIsCustomer(boolean isCustomer) {
        // No refresh is made here; the new text choice shows on the next redraw.
        this.isCustomer = isCustomer;

    }
}
