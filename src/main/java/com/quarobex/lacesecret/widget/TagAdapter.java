/*
 * Binds JsonTag items to rows showing a title, a description, an image and, in selection mode, a
 * check mark that follows each tag's check flag. getItemView reuses row views through their
 * ViewHolderTag. selectAll marks every tag checked and refreshes the list, and getTagValue
 * collects the checked tags into one map entry keyed by their joined ids. Check state lives on the
 * JsonTag objects themselves, so it survives row recycling and is read back from the data list.
 */
package com.quarobex.lacesecret.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.view_holder.ViewHolder;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagAdapter extends MyBaseAdapter<JsonTag> {
    public TagAdapter(Context context) {
        super(context);
    }

    /**
     * Rows bound after this call show or hide the check image; rows already on screen keep their
     * state until they are rebound.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public TagAdapter(List<JsonTag> list, Context context) {
        super(list, context);
    }

    private boolean isSelect;
    private boolean isAll;

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent, List<JsonTag> data, LayoutInflater inflater) {
        ViewHolderTag holder;
        // A recycled row's holder is read back from its tag; a new row gets a holder built around
        // it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_item_tag_list, null);
            holder = new ViewHolderTag(convertView);
        } else {
            holder = (ViewHolderTag) convertView.getTag();
        }
        JsonTag tag = getItem(index);
        if (isSelect) {
            holder.check.setVisibility(View.VISIBLE);
            // Select-all marks every tag in selectAll and leaves the flag cleared, so the check
            // below only changes a tag while the flag is set.
            if (isAll) {
                tag.setIsCheck(true);
            }
            // The check is shown through the image's selected state, taken straight from the tag's
            // flag.
            holder.check.setSelected(tag.isCheck());
            // isAll is cleared once the last position has been bound.
            if (index == getCount() - 1) {
                isAll = false;
            }
        } else {
            holder.check.setVisibility(View.GONE);
        }
        holder.title.setText(tag.getTag_title());
        holder.des.setText(tag.getTag_desc());
        ImageLoader.getInstance().displayImage(tag.getTagImageListUrl(), holder.image, ImageOptionsUtils.company);
        return convertView;
    }

    /**
     * Returns null when nothing is checked. Otherwise the single key is the checked ids in list
     * order, joined by commas: with tags 3 and 7 checked, the buffer holds "3,7," and the
     * substring drops the final comma to give "3,7". The value lists those same tags.
     */
    public HashMap<String, ArrayList<JsonTag>> getTagValue() {
        HashMap<String, ArrayList<JsonTag>> hashMap = new HashMap<>();
        ArrayList<JsonTag> result = new ArrayList<>();
        List<JsonTag> data = getData();
        StringBuffer tags = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            JsonTag jsonTag = data.get(i);
            if (jsonTag.isCheck()) {
                tags.append(jsonTag.getTag_id() + ",");
                result.add(jsonTag);
            }
        }
        if (result.size() > 0) {
            hashMap.put(tags.substring(0, tags.length() - 1), result);
            return hashMap;
        }
        return null;
    }

    /**
     * Passing false only clears isAll: it unchecks nothing and does not refresh the list.
     */
    public void selectAll(boolean checked) {
        this.isAll = false;
        if (checked) {
            for (JsonTag tag : getData()) {
                tag.setIsCheck(true);
            }
            notifyDataSetChanged();
        }
    }

    public static class ViewHolderTag extends ViewHolder {

        /**
         * Field initializers run after super(convertView) returns, so these lookups happen once
         * the base holder has its view.
         */
        public TextView title = (TextView) findViewById(R.id.tv_title);
        public TextView des = (TextView) findViewById(R.id.tv_des);
        public ImageView image = (ImageView) findViewById(R.id.iv_image);
        public ImageView check = (ImageView) findViewById(R.id.iv_check);

        public ViewHolderTag(View convertView) {
            super(convertView);
        }
    }
}
