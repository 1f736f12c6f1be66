/*
 * RecyclerView adapter that shows each JsonTag as an image plus its title text. ImageLoader loads
 * the image from the tag's image URL. Items come from the BaseAdapter list. One click listener may
 * be set, and it is attached to each item view when that view's holder is built.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * company tag adapter
 */
public class CompanyTagAdapter extends BaseAdapter<JsonTag, CompanyTagAdapter.TagHodler> {
    private View.OnClickListener listener;

    /**
     * The raw ArrayList is passed unchecked to the JsonTag-typed base.
     */
    public CompanyTagAdapter(Context mContext, ArrayList data) {
        super(mContext, data);
    }

    public CompanyTagAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public TagHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHodler(inflater.inflate(R.layout.view_item_company_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagHodler hodler, int position) {
        // Each bind reads the item twice from getData() at the same position: once for the image
        // URL and once for the title.
        ImageLoader.getInstance().displayImage(getData().get(position).getTagImageListUrl(), hodler.iv_tag);
        hodler.tv_tag.setText(getData().get(position).getTag_title());
    }

    /**
     * The listener is read only in the TagHodler constructor, so it must be set before holders are
     * created; holders built earlier keep no listener. All items share this one instance, so the
     * handler must work out the item from the clicked view.
     */
    public void setOnclick(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class TagHodler extends RecyclerView.ViewHolder {
        public final TextView tv_tag;
        public final ImageView iv_tag;

        public TagHodler(View itemView) {
            super(itemView);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            if (listener != null)
                itemView.setOnClickListener(listener);
        }
    }
}
