/*
 * Shows products either as list rows or as grid cells, picking the layout from isList when each
 * view holder is created, so setIsList must be called before the RecyclerView creates holders.
 * Flags set from outside (isSelect, isPrivateModel, maxNum, isModle, photoBrowserSelectedIndex)
 * decide which checkboxes, texts and highlights a bound item shows. The checked state lives on
 * each ValueProductDetail: setIsAll and the bound checkboxes reflect it, and getSelectProduct
 * reads it back. Both holder types forward clicks and long clicks, with the holder's layout
 * position, to the listeners stored on the adapter.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.PixelUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter<ValueProductDetail, RecyclerView.ViewHolder> {

    /**
     * When true, list rows also fill the code text with the collection name; grid cells ignore it.
     */
    private boolean isModle = false;
    /**
     * Selection mode: checkboxes become visible unless maxNum is 1.
     */
    private boolean isSelect;
    private boolean isAll;
    /**
     * A value of 1 means single choice, so checkboxes stay hidden; any other value, including the
     * default 0, shows them in selection mode.
     */
    private int maxNum;
    /**
     * Only grid binding compares this with the bound position, so -1 never matches and no cell is
     * highlighted.
     */
    private int photoBrowserSelectedIndex = -1;//当前选中项的位置  -1代表无选中

    private boolean isList = false;//用于区分是网格还是列表
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongClickListener;

    private String modular = "0";

    public void setModular(String modular) {
        this.modular = modular;
    }

    public MyItemLongClickListener getmLongClickListener() {
        return mLongClickListener;
    }

    public void setmLongClickListener(MyItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public boolean isModle() {
        return isModle;
    }

    public void setIsModle(boolean isModle) {
        this.isModle = isModle;
    }

    public boolean isList() {
        return isList;
    }

    public void setIsList(boolean list) {
        this.isList = list;
    }

    public MyItemClickListener getmListener() {
        return mListener;
    }

    public void setmListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * In list mode isPrivateModel forces true, so list selection behaves as isSelect ||
     * isPrivateModel; in grid mode isList() is false and only the isSelect field counts.
     */
    public boolean isSelect() {
        if (isList() && isPrivateModel)
            return true;
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isAll() {
        return isAll;
    }

    /**
     * Read directly by list binding, and through isSelect() only while in list mode.
     */
    public boolean isPrivateModel = false;

    /**
     * Only updates the items' data; rows already on screen show the new state once they are bound
     * again.
     */
    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
        for (ValueProductDetail d : getData()) {
            d.setIsCheck(isAll);
        }
    }

    public int getPhotoBrowserSelectedIndex() {
        return photoBrowserSelectedIndex;
    }

    public void setPhotoBrowserSelectedIndex(int photoBrowserSelectedIndex) {
        this.photoBrowserSelectedIndex = photoBrowserSelectedIndex;
    }

    /**
     * Refreshed from preferences in onCreateViewHolder; together with item state "1" it shows the
     * state badge.
     */
    public boolean isAppletAuth = false;

    public ProductAdapter(Context context) {
        super(context);
    }

    public ProductAdapter(Context context, ArrayList<ValueProductDetail> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read on every holder creation, so a change in the stored value reaches only holders
        // created afterwards.
        isAppletAuth = "1".equals(SPUtil.getInstance().getAppletAuth());
        if (isList()) {
            return new ListViewHolder(inflater.inflate(R.layout.choose_pro_listitem, parent, false));
        } else {
            return new GridViewHolder(inflater.inflate(R.layout.choose_pro_grid_item, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        ValueProductDetail value = getItem(position);
        if (viewHolder instanceof ListViewHolder) {
            ListViewHolder holder = (ListViewHolder) viewHolder;
            // Items without an item id keep their row's space but are hidden, and binding stops
            // here, leaving the rest of the holder untouched.
            if (StringUtil.isEmpty(value.getItemId())) {
                holder.product_list_item_Layout.setVisibility(View.INVISIBLE);
                return;
            } else {
                holder.product_list_item_Layout.setVisibility(View.VISIBLE);
            }

            // Null when the list layout has no tag list or the lookup in the constructor failed.
            if (holder.tagRecyclerView != null) {
                // Each bind builds a new horizontal layout manager and a new tag adapter for this
                // row.
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.tagRecyclerView.setLayoutManager(linearLayoutManager1);

                if (ListUtils.isEmpty(value.getTags())) {
                    holder.tagRecyclerView.setVisibility(View.GONE);
                } else {
                    holder.tagRecyclerView.setVisibility(View.VISIBLE);
                    LableAdapter lableAdapter = new LableAdapter(mContext, value.getTags());
                    holder.tagRecyclerView.setAdapter(lableAdapter);
                }
            }

            // Both branches apply the same maxNum rule; only rows outside selection and private
            // model always hide the checkbox.
            if (isSelect) {
                if (maxNum == 1)
                    holder.chooseProListCheck.setVisibility(View.GONE);
                else
                    holder.chooseProListCheck.setVisibility(View.VISIBLE);
            } else if (isPrivateModel) {
                if (maxNum == 1)
                    holder.chooseProListCheck.setVisibility(View.GONE);
                else
                    holder.chooseProListCheck.setVisibility(View.VISIBLE);
            } else {
                holder.chooseProListCheck.setVisibility(View.GONE);
            }

            // Any value other than "0", including null, shows the lock icon.
            if ("0".equals(value.is_cabinet)) {
                holder.iv_lock.setVisibility(View.GONE);
            } else {
                holder.iv_lock.setVisibility(View.VISIBLE);
            }

            // The name is set in both modes; the code text is only written in model mode.
            if (isModle) {
                holder.chooseProListCode.setText(value.getCollection_cname());
                holder.chooseProListName.setText(value.getItemName());
            } else {
                holder.chooseProListName.setText(value.getItemName());
            }
            holder.chooseProListTime.setText(value.getUtime());
            // The checkbox mirrors the item's stored flag, which setIsAll also writes.
            holder.chooseProListCheck.setChecked(value.isCheck());



            // The badge needs both the account flag from preferences and the item's own state "1".
            if (isAppletAuth && "1".equals(value.getItemState())) {
                holder.iv_state.setVisibility(View.VISIBLE);
            } else {
                holder.iv_state.setVisibility(View.GONE);
            }

            // The false argument tells Universal Image Loader not to use the view's measured size
            // when it decodes the image.
            ImageViewAware imageAware=new ImageViewAware(holder.chooseProListImage,false);
            ImageLoader.getInstance().displayImage(value.getProductImageListUrl(), imageAware, ImageOptionsUtils.product);
        } else {
            GridViewHolder holder = (GridViewHolder) viewHolder;
            // The getter is used here, so in grid mode private model has no effect and only the
            // isSelect field matters.
            if (isSelect()) {
                if (maxNum == 1)
                    holder.chooseProListCheck.setVisibility(View.GONE);
                else
                    holder.chooseProListCheck.setVisibility(View.VISIBLE);
            } else {
                holder.chooseProListCheck.setVisibility(View.GONE);
            }

            if ("0".equals(value.is_cabinet)) {
                holder.iv_lock.setVisibility(View.GONE);
            } else {
                holder.iv_lock.setVisibility(View.VISIBLE);
            }

            holder.chooseProListCheck.setChecked(value.isCheck());
            holder.chooseProGridText.setText(value.getItemName());

            // Longer names get a smaller size; for example a 10-character name is drawn at 13 and
            // a 9-character one at 16.
            if (value.getItemName().length() > 9)
                holder.chooseProGridText.setTextSize(13);
            else
                holder.chooseProGridText.setTextSize(16);

            if (isAppletAuth && "1".equals(value.getItemState())) {
                holder.iv_state.setVisibility(View.VISIBLE);
            } else {
                holder.iv_state.setVisibility(View.GONE);
            }

            Log.d("onBindViewHolder", "onBindViewHolder: "+value.getProductImageListUrl());
            ImageLoader.getInstance().displayImage(value.productImageListUrl, holder.chooseProGridImage, ImageOptionsUtils.product);
            // Only the cell whose position equals photoBrowserSelectedIndex gets the selected
            // background; every other cell gets the plain one.
            holder.mainLayout.setBackgroundResource(position == photoBrowserSelectedIndex ? R.drawable.photobrowser__griditem_bg_selected : R.drawable.photobrowser__griditem_bg);
        }
    }

    /**
     * Returns a new list of the checked items in data order, which is empty when nothing is
     * checked.
     */
    public ArrayList<ValueProductDetail> getSelectProduct() {
        ArrayList<ValueProductDetail> list = getData();
        ArrayList<ValueProductDetail> selectlist = new ArrayList<>();
        for (ValueProductDetail detail : list)
            if (detail.isCheck())
                selectlist.add(detail);
        return selectlist;
    }

    /**
     * Horizontal tag list inside a list row: each tag shows its image with the round-user options
     * and its title.
     */
    class LableAdapter extends com.zhy.adapter.recyclerview.CommonAdapter<JsonTag> {


        public LableAdapter(Context context, List<JsonTag> datas) {
            super(context, R.layout.item_transaction_data_lable, datas);
        }

        @Override
        protected void convert(final ViewHolder viewHolder,  final JsonTag bean, int position) {
            ImageView imageView=viewHolder.getView(R.id.tvUserIcon);
            ImageLoader.getInstance().displayImage(bean.getTagImageListUrl(),imageView, ImageOptionsUtils.roundUser);

            viewHolder.setText(R.id.tvUserName, bean.getTag_title());

        }
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox chooseProListCheck;
        public final ImageView chooseProListImage;
        public final ImageView iv_lock;
        public final TextView chooseProListName;
        public final TextView chooseProListCode;
        public final TextView chooseProListTime;
        public final TextView tv_state_des;
        public final ImageView iv_state;
        RecyclerView tagRecyclerView;
        public final RelativeLayout product_list_item_Layout;
        public ListViewHolder(View view) {
            super(view);
            // Any exception here leaves tagRecyclerView null, and onBindViewHolder skips the tag
            // list in that case.
            try {
                tagRecyclerView = (RecyclerView) view.findViewById(R.id.tagRecyclerView);
            }catch (Exception e){

            }
            product_list_item_Layout = view.findViewById(R.id.product_list_item_Layout);
            chooseProListImage = view.findViewById(R.id.chooseProListImage);
            chooseProListName = view.findViewById(R.id.chooseProListName);
            chooseProListCode = view.findViewById(R.id.chooseProListCode);
            chooseProListTime = view.findViewById(R.id.chooseProListTime);
            chooseProListCheck = view.findViewById(R.id.chooseProListCheck);
            tv_state_des = view.findViewById(R.id.tv_state_des);
            iv_state = view.findViewById(R.id.iv_state);
            iv_lock = view.findViewById(R.id.iv_lock);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The layout position is passed so the listener can look up the item that
                        // is shown at the moment of the click.
                        mListener.onItemClick(v, ListViewHolder.this, getLayoutPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongClickListener != null) {
                        // Returns the listener's answer so it decides whether the long click is
                        // consumed; without a listener it is not consumed.
                        return mLongClickListener.onItemLongClick(v, ListViewHolder.this, getLayoutPosition());
                    }
                    return false;
                }
            });

            // The image is fixed at 100dp high, and ImageOptionsUtils works out its width from
            // that height.
            int dp100 = PixelUtil.Dp2Px(view.getContext(), 100);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chooseProListImage.getLayoutParams();
            layoutParams.width = ImageOptionsUtils.getImageWidht(dp100);
            layoutParams.height = dp100;
            chooseProListImage.setLayoutParams(layoutParams);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mainLayout;
        public final ImageView chooseProGridImage;
        public final TextView chooseProGridText;
        public final CheckBox chooseProListCheck;
        public final TextView tv_state_des;
        public final ImageView iv_state;
        public final ImageView iv_lock;

        public GridViewHolder(View view) {
            super(view);
            mainLayout = (ViewGroup) view.findViewById(R.id.mainLayout);
            chooseProGridImage = view.findViewById(R.id.chooseProGridImage);
            chooseProGridText = view.findViewById(R.id.chooseProGridText);
            chooseProListCheck = view.findViewById(R.id.chooseProGridcheck);
            tv_state_des = view.findViewById(R.id.tv_state_des);
            iv_state = view.findViewById(R.id.iv_state);
            iv_lock = view.findViewById(R.id.iv_lock);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, GridViewHolder.this, getLayoutPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mLongClickListener != null) {
                        return mLongClickListener.onItemLongClick(v, GridViewHolder.this, getLayoutPosition());
                    }
                    return false;
                }
            });
            // three columns across the screen width
            int screenWidth = PixelUtil.getScreenWidth(view.getContext());
            int padding = PixelUtil.Dp2Px(view.getContext(), 32);
            // Integer pixels, for example a 1080px screen with 32dp = 96px at density 3 gives
            // (1080 - 96) / 3 = 328px per image.
            int imageWidth = (screenWidth - padding) / 3;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chooseProGridImage.getLayoutParams();
            layoutParams.width = imageWidth;
            // The height is derived from the width by ImageOptionsUtils, so every grid image has
            // the same size.
            layoutParams.height = ImageOptionsUtils.getImageHeight(imageWidth);
            chooseProGridImage.setLayoutParams(layoutParams);
        }
    }
}
