/*
 * Binds product details to a RecyclerView as list rows or grid cells, picking the layout from
 * isList when each holder is created. Each bind fills the name, type text and preview image. When
 * the shop product is marked as on promotion, it also adds one badge icon to ll_flag, chosen by
 * the promotion code. Grid cells also get a selected background when their position equals
 * photoBrowserSelectedIndex. Both holder types pass taps and long presses to the two AdapterView
 * listeners, along with the holder's adapter position.
 */
package com.quarobex.lacesecret.module.shop.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.adapter.BaseAdapter;
import com.quarobex.lacesecret.module.bean.JsonShopProduct;
import com.quarobex.lacesecret.module.bean.ValueProductDetail;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.utils.PixelUtil;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShopProductDetailAdapter extends BaseAdapter<ValueProductDetail, RecyclerView.ViewHolder> {

    /**
     * Receives taps from either holder type; while null, taps are ignored.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * While null, long presses are not reported to anyone.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public int getPhotoBrowserSelectedIndex() {
        return photoBrowserSelectedIndex;
    }

    public void setPhotoBrowserSelectedIndex(int index) {
        this.photoBrowserSelectedIndex = index;
    }

    /**
     * Adapter position of the grid cell drawn as selected; the default -1 matches no position, so
     * no cell is highlighted. Only grid holders read it, and setting it redraws nothing until
     * cells are bound again.
     */
    private int photoBrowserSelectedIndex = -1;


    public ShopProductDetailAdapter(Context context) {
        super(context);
    }

    public ShopProductDetailAdapter(Context context, ArrayList<ValueProductDetail> list) {
        super(context, list);
    }


    public boolean isList() {
        return isList;
    }


    /**
     * Only changes which layout onCreateViewHolder inflates for holders created later; nothing is
     * notified here.
     */
    public void setIsList(boolean isList) {
        this.isList = isList;

    }

    /**
     * 列表显示或网格显示
     */
    private boolean isList = false;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (isList()) {//列表显示

            return new ListViewHolder(inflater.inflate(R.layout.recyclerview_list_item, parent, false));
        } else {

            return new GridViewHolder(inflater.inflate(R.layout.recyclerview_grid_item, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Runs the base binding before the holder-specific fields below are set.
        super.onBindViewHolder(holder, position);

        // The holder type picks the branch, so a holder made before a list/grid switch keeps its own.
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            ValueProductDetail item = getItem(position);

            //加载图片
            ImageLoader.getInstance().displayImage(item.getProductImageListUrl(), listViewHolder.iv_picture);

            //基本信息
            listViewHolder.tv_product_name.setText(item.getItemName());
            listViewHolder.tv_product_type.setText(item.getProduct_type_text());

            ImageLoader.getInstance().displayImage(item.getProductImagePreviewUrl(), listViewHolder.iv_picture, ImageOptionsUtils.product);

            // May be null, in which case neither the on-shelf date nor any badge is written for
            // this row.
            JsonShopProduct jsonShopProduct = item.getShopProduct();

            //促销信息
            listViewHolder.ll_flag.removeAllViews();
            // ll_flag was cleared just above, so a recycled holder never keeps badges from the
            // item it showed before.
            if (jsonShopProduct != null) {
                listViewHolder.tv_ctime.setText("上架时间:" + jsonShopProduct.getProduct_on_time());
                // A badge is shown only when product_is_promotion is non-empty and parses to 1.
                // For example, is_promotion "1" with promotion "2" adds the second icon, while
                // is_promotion "0" adds nothing whatever promotion holds.
                if (!StringUtils.isEmpty(jsonShopProduct.getProduct_is_promotion()) && Integer.parseInt(jsonShopProduct.getProduct_is_promotion()) == 1) {
                    // Promotion code 1 selects one icon and code 2 the other; one string cannot
                    // equal both, so at most one badge is added per bind.
                    if (!StringUtils.isEmpty(jsonShopProduct.getProduct_promotion()) && Integer.parseInt(jsonShopProduct.getProduct_promotion()) == 1) {
                        ImageView imageView = new ImageView(mContext);
                        // Square 30 dp badge, converted to pixels for the current screen.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtil.Dp2Px(mContext, 30), PixelUtil.Dp2Px(mContext, 30));
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_cuxiao_big));
                        listViewHolder.ll_flag.addView(imageView);
                    }

                    if (!StringUtils.isEmpty(jsonShopProduct.getProduct_promotion()) && Integer.parseInt(jsonShopProduct.getProduct_promotion()) == 2) {
                        ImageView imageView = new ImageView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtil.Dp2Px(mContext, 30), PixelUtil.Dp2Px(mContext, 30));
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_shuai_big));
                        listViewHolder.ll_flag.addView(imageView);
                    }
                }


            }


        } else {
            // Grid cells have no separate name or date field, so the item name goes into
            // tv_product_type.
            GridViewHolder gridViewHolder = (GridViewHolder) holder;
            ValueProductDetail item = getItem(position);

            //基本信息
            gridViewHolder.tv_product_type.setText(item.getItemName());

            ImageLoader.getInstance().displayImage(item.getProductImagePreviewUrl(), gridViewHolder.iv_picture, ImageOptionsUtils.product);


            JsonShopProduct jsonShopProduct = item.getShopProduct();

            //促销信息
            gridViewHolder.ll_flag.removeAllViews();
            // Same promotion rules as the list branch, folded into one condition, with smaller 20
            // dp grid icons.
            if (jsonShopProduct != null && !StringUtils.isEmpty(jsonShopProduct.getProduct_is_promotion()) && Integer.parseInt(jsonShopProduct.getProduct_is_promotion()) == 1) {
                if (!StringUtils.isEmpty(jsonShopProduct.getProduct_promotion()) && Integer.parseInt(jsonShopProduct.getProduct_promotion()) == 1) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtil.Dp2Px(mContext, 20), PixelUtil.Dp2Px(mContext, 20));
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shop_icon_cu_grid));
                    gridViewHolder.ll_flag.addView(imageView);
                }

                if (!StringUtils.isEmpty(jsonShopProduct.getProduct_promotion()) && Integer.parseInt(jsonShopProduct.getProduct_promotion()) == 2) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelUtil.Dp2Px(mContext, 20), PixelUtil.Dp2Px(mContext, 20));
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shop_icon_shuai_grid));
                    gridViewHolder.ll_flag.addView(imageView);
                }
            }

            // 检查是否已被选择
            if (position == photoBrowserSelectedIndex) {
                // A background is set in both branches so a recycled cell does not keep the
                // selected look from an earlier position.
                gridViewHolder.mainLayout.setBackgroundResource(R.drawable.photobrowser__griditem_bg_selected);
            } else {
                gridViewHolder.mainLayout.setBackgroundResource(R.drawable.photobrowser__griditem_bg);
            }
        }


    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * Row holder: registers itself as click and long-click handler on the whole row and sizes the
     * picture once, at creation.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tv_ctime;
        ImageView iv_picture;
        LinearLayout ll_flag;
        TextView tv_product_name;
        TextView tv_product_type;


        public ListViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            iv_picture = itemView.findViewById(R.id.iv_picture);
            ll_flag = itemView.findViewById(R.id.ll_flag);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_type = itemView.findViewById(R.id.tv_product_type);
            tv_ctime = itemView.findViewById(R.id.tv_ctime);

            // Height is fixed at 120 dp and ImageOptionsUtils derives the width from it, so every
            // list picture has the same size whatever the screen width.
            int imgHeight = PixelUtil.Dp2Px(mContext, 120);
            int imgWidth = ImageOptionsUtils.getImageWidht(imgHeight);
            // The cast requires iv_picture's parent in the row layout to be a LinearLayout; any
            // other parent makes this throw ClassCastException.
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) iv_picture.getLayoutParams();
            mLayoutParams.width = imgWidth;
            mLayoutParams.height = imgHeight;
            iv_picture.setLayoutParams(mLayoutParams);

        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, which can differ from the position it
            // was bound at after items were inserted or removed.
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            // With a listener set, returning true consumes the long press, so no click follows it.
            return onItemLongClickListener != null;
        }
    }

    /**
     * Grid cell holder: like the row holder it handles its own clicks, but it sizes its picture
     * from the screen width.
     */
    private class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView iv_picture;
        ViewGroup mainLayout;
        LinearLayout ll_flag;
        TextView tv_product_type;

        public GridViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            mainLayout = itemView.findViewById(R.id.mainLayout);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            ll_flag = itemView.findViewById(R.id.ll_flag);
            tv_product_type = itemView.findViewById(R.id.tv_product_type);

            //根据屏幕大小设置
            int intimgWidth=(PixelUtil.getScreenWidth(mContext)-PixelUtil.Dp2Px(mContext,30))/3;
            // Width is a third of the screen after 30 dp is taken off; on a 1080 px screen at 3x
            // density, (1080 - 90) / 3 = 330 px. The height is then derived from that width.
            int intimgH = ImageOptionsUtils.getImageHeight(intimgWidth);
            // Same LinearLayout parent requirement as in the row holder.
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) iv_picture.getLayoutParams();
            mLayoutParams.width = intimgWidth;
            mLayoutParams.height = intimgH;
            iv_picture.setLayoutParams(mLayoutParams);

        }

        @Override
        public void onClick(View v) {
            onItemHolderClick(this);
        }

        @Override
        public boolean onLongClick(View v) {
            onItemHolderLongClick(this);
            return onItemLongClickListener != null;
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * The AdapterView argument is passed as null because a RecyclerView is not an AdapterView, so
     * listeners must rely on the view, position and id. getAdapterPosition can return NO_POSITION
     * (-1) while a layout update is pending.
     */
    private void onItemHolderClick(RecyclerView.ViewHolder itemHolder) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

    private void onItemHolderLongClick(RecyclerView.ViewHolder itemHolder) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
        }
    }

}
