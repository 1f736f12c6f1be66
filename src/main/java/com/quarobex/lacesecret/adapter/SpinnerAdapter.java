/*
 * Backs a spinner of Spinner_Item rows. getItemView draws the closed spinner with only the item
 * name, and getDropDownView draws each open-list row with the name, an optional image and a tag
 * icon. The index in curPostions is the only selection state: it picks the row that shows the tag
 * and the item whose code getSpinnnerId returns. Title and value are plain strings held for
 * callers and never read while drawing.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.Spinner_Item;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends MyBaseAdapter<Spinner_Item> {
    private ArrayList<Spinner_Item> spinner_Items = new ArrayList<>();
    private Context context;
    /**
     * Selected index; it starts at 0, so the first row carries the tag until a caller sets another
     * position.
     */
    private int curPostions;
    private ViewGroup parent;
    private String title;
    private String value;

    public SpinnerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so image and tag visibility are set again below for
        // every item.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.view_item_spinner, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        ImageView ivTag = (ImageView) convertView.findViewById(R.id.iv_tag);
        ImageView iv_image = convertView.findViewById(R.id.iv_image);
        Spinner_Item item = getItem(position);
        tv_name.setText(item.getItem_name());
        // Rows without an image URL hide the ImageView with GONE so the name takes the space; rows
        // with one load it through the shared ImageLoader.
        if (!StringUtils.isEmpty(getItem(position).getImg())) {
            iv_image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(item.getImg(), iv_image, ImageOptionsUtils.product);
        } else {
            iv_image.setVisibility(View.GONE);
        }

        // Only the row equal to curPostions shows the tag; e.g. with curPostions 2, rows 0, 1 and
        // 3 hide it.
        ivTag.setVisibility(curPostions != position ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Returns the code of the item at curPostions and logs it with its name.
     */
    public String getSpinnnerId() {
        Log.e("tag",getItem(curPostions).getCode()+"="+getItem(curPostions).getItem_name());
        return getItem(curPostions).getCode();
    }

    public void setCurPostions(int curPostions) {
        setCurPostions(curPostions, true);
    }

    /**
     * Passing notify false changes the selection without redrawing, for callers that refresh the
     * list themselves.
     */
    public void setCurPostions(int curPostions, boolean notify) {
        this.curPostions = curPostions;
        if (notify) notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, List<Spinner_Item> list, LayoutInflater inflater) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.view_spinner, parent, false);
        }
        this.parent = parent;
        final TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(getItem(position).getItem_name());
        return convertView;
    }

}
