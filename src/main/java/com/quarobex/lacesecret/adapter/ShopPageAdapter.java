/*
 * Lists shops with short name, joining time, type name, three counters, up to three newest product
 * previews, a tag strip and the company icon. Each row caches its views, including the three
 * preview images in slot order, in a ViewHolder kept in the view tag. Tapping a row starts
 * ShopDetailActivity with flag 2 and the company id under "data".
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.bean.JsonProduct;
import com.quarobex.lacesecret.module.shop.detail.CompanyTagItemHodler;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.utils.PixelUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopPageAdapter extends MyBaseAdapter<CompanyEntity> {

    private Context mContext;

    public ShopPageAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public ShopPageAdapter(List<CompanyEntity> strings, Context context) {
        super(strings, context);
        mContext = context;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup, List<CompanyEntity> datas, LayoutInflater layoutInflater) {
        ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.shop_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final CompanyEntity valueEntity = datas.get(position);
        viewHolder.tv_company_name.setText(valueEntity.getCompany_shortname());
        viewHolder.tv_ctime.setText(valueEntity.getCtime() + "入驻");
        viewHolder.tv_type.setText(valueEntity.getCompanyTypename());
        viewHolder.tv_product_count.setText(valueEntity.getStat_public_product());
        viewHolder.tv_product_new.setText(valueEntity.getStat_public_product_in_week());
        viewHolder.tv_product_attention.setText(valueEntity.getStat_follower());

        List<JsonProduct> list = valueEntity.getNewPublicProducts();
        // size() is called directly, so the product list must not be null.
        int size = list.size();
        // There are always three slots. Slot i is shown when i < size. For example, with size 2,
        // slots 0 and 1 load images and slot 2 becomes INVISIBLE, which keeps its space, unlike
        // GONE. Products after the third are ignored.
        for (int i = 0; i < 3; i++) {
            if (size-1 >= i) {
                viewHolder.imageViews.get(i).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(list.get(i).getProductImagePreviewUrl(), viewHolder.imageViews.get(i), ImageOptionsUtils.product);
            } else {
                viewHolder.imageViews.get(i).setVisibility(View.INVISIBLE);
            }
        }

        CompanyTagItemHodler.initAllView(viewHolder.tabs, valueEntity.getShopTags());

        ImageLoader.getInstance().displayImage(valueEntity.getCompanyIcon(), viewHolder.iv_avatar, ImageOptionsUtils.company);

        // Replaced on every bind, so a recycled row opens the company it shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentDetail = new Intent(mContext, ShopDetailActivity.class);
                intentDetail.putExtra("flag", 2);
                intentDetail.putExtra("data", valueEntity.getCompany_id());
                // No FLAG_ACTIVITY_NEW_TASK is added, so mContext needs to be an Activity context
                // for this start to work.
                mContext.startActivity(intentDetail);
            }
        });
        return view;
    }

    public class ViewHolder {
        ImageView iv_avatar;
        LinearLayout tabs;
        /**
         * Filled in the order iv_one, iv_two, iv_three, which matches slot index i in getItemView.
         */
        ArrayList<ImageView> imageViews = new ArrayList<>();
        TextView tv_company_name;
        TextView tv_ctime;
        TextView tv_product_count;
        TextView tv_product_new;
        TextView tv_product_attention;
        TextView tv_enter_shop;
        TextView tv_type;

        public ViewHolder(View v) {
            iv_avatar = (ImageView) v.findViewById(R.id.iv_avatar);
            tabs = (LinearLayout) v.findViewById(R.id.ll_tabs);
            imageViews.add((ImageView) v.findViewById(R.id.iv_one));
            imageViews.add((ImageView) v.findViewById(R.id.iv_two));
            imageViews.add((ImageView) v.findViewById(R.id.iv_three));
            tv_company_name = (TextView) v.findViewById(R.id.tv_company_name);
            tv_ctime = (TextView) v.findViewById(R.id.tv_ctime);
            tv_product_count = (TextView) v.findViewById(R.id.tv_product_count);
            tv_product_new = (TextView) v.findViewById(R.id.tv_product_new);
            tv_product_attention = (TextView) v.findViewById(R.id.tv_product_attention);
            tv_enter_shop = (TextView) v.findViewById(R.id.tv_enter_shop);
            tv_type = (TextView) v.findViewById(R.id.tv_type);

            // Every image gets the same size: the screen width minus 60dp, split in three. Its
            // height is the width divided by 9 and then multiplied by 16, in integer steps. For
            // example, with 1080 px at density 3, the width is (1080 - 180) / 3 = 300 and the
            // height is 300 / 9 * 16 = 33 * 16 = 528, not 533.
            for (ImageView iv : imageViews) {
                int itemWidth = (PixelUtil.getScreenWidth(v.getContext()) - PixelUtil.Dp2Px(v.getContext(), (45 + 15))) / 3;
                // The cast needs each preview's parent in shop_list_item to be a LinearLayout, or
                // it throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth / 9 * 16;
                iv.setLayoutParams(layoutParams);
            }
        }
    }
}
