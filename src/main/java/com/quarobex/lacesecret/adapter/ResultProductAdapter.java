/*
 * RecyclerView adapter for product search results that can draw items as a list or as a grid. The
 * isList flag is read only in onCreateViewHolder, so it decides the layout for holders created
 * after it changes. The view type still comes unchanged from BaseAdapter. Each holder sizes its
 * picture once, in its constructor, and sends clicks and long presses through onItemHolderClick
 * and onItemHolderLongClick to optional AdapterView-style listeners. Binding starts in
 * BaseAdapter, and the search bean passed in is only stored and exposed through getPsb and setPsb.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.module.bean.ValueSearchProduct;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.utils.PixelUtil;

import java.util.ArrayList;

public class ResultProductAdapter extends BaseAdapter<ValueSearchProduct.ModelsEntity, RecyclerView.ViewHolder> {

    private Context mContext;
    private ProductSearchBean psb;
    /**
     * False by default, so items use the grid layout until setIsList(true) is called.
     */
    private boolean isList = false;

    /**
     * Both listeners stay null until set. While null, taps do nothing and long presses are not
     * consumed.
     */
    private AdapterView.OnItemClickListener onItemClickListener; //单击
    private AdapterView.OnItemLongClickListener onItemLongClickListener; //长按

    public ResultProductAdapter(Context context, ProductSearchBean bean) {
        super(context);
        mContext = context;
        psb = bean;
    }

    public ResultProductAdapter(Context context, ArrayList<ValueSearchProduct.ModelsEntity> datas, ProductSearchBean bean) {
        super(context, datas);
        mContext = context;
        psb = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on isList at creation time, not on the position, so existing holders
        // keep the layout they were made with.
        if (isList) {
            View view = inflater.inflate(R.layout.view_item_result_pro_list, parent, false);
            return new ListViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_item_result_pro_grid, parent, false);
            return new GridViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // BaseAdapter's binding runs first. Anything specific to this adapter must come after it.
        super.onBindViewHolder(h, position);
        if (isList && h instanceof ListViewHolder) {
            final ListViewHolder holder = (ListViewHolder) h;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public ProductSearchBean getPsb() {
        return psb;
    }

    public void setPsb(ProductSearchBean psb) {
        this.psb = psb;
    }

    public boolean isList() {
        return isList;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * AdapterView listeners expect a parent, and there is none here, so null is passed.
     * getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed before the
     * tap is handled.
     */
    private void onItemHolderClick(RecyclerView.ViewHolder holder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    private void onItemHolderLongClick(RecyclerView.ViewHolder holder) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    private class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView iv_picture;
        TextView tv_type;
        TextView tv_ctime;
        TextView tv_company_name;
        ImageView iv_tel;

        public ListViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            iv_picture = (ImageView) v.findViewById(R.id.iv_picture);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_ctime = (TextView) v.findViewById(R.id.tv_ctime);
            tv_company_name = (TextView) v.findViewById(R.id.tv_company_name);
            iv_tel = (ImageView) v.findViewById(R.id.iv_tel);

            // The list picture has a fixed height of 120dp. For example, at density 2 that is 240
            // px, and ImageOptionsUtils.getImageWidht derives the width from it.
            int itemHeight = PixelUtil.Dp2Px(v.getContext(), 120);

            // The cast needs iv_picture's parent in the layout to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_picture.getLayoutParams();
            layoutParams.width = ImageOptionsUtils.getImageWidht(itemHeight);
            layoutParams.height = itemHeight;
            iv_picture.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // With a listener set, returning true consumes the long press, so no click follows it.
            return onItemLongClickListener != null;
        }
    }

    private class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView iv_picture;
        TextView tv_company_name;

        public GridViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            iv_picture = (ImageView) v.findViewById(R.id.iv_picture);
            tv_company_name = (TextView) v.findViewById(R.id.tv_company_name);

            // Three columns share the screen width minus 36dp. For example, a 1080 px screen at
            // density 3 gives (1080 - 108) / 3 = 324 px. Integer division drops any remainder, and
            // ImageOptionsUtils.getImageHeight derives the height from this width.
            int itemWidth = (PixelUtil.getScreenWidth(v.getContext()) - PixelUtil.Dp2Px(v.getContext(), 36)) / 3;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_picture.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = ImageOptionsUtils.getImageHeight(itemWidth);
            iv_picture.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // Same rule as the list holder: the long press is consumed only when a listener is
            // set.
            return onItemLongClickListener != null;
        }
    }
}
