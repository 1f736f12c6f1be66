/*
 * List adapter for product search history. Each row shows a ProductSearchBean's picture, scope
 * text and category text. The picture path is loaded as a local file through ImageLoader. Each
 * newly inflated row's image is sized once, when its holder is built, to a quarter of the screen
 * width less 36 dp.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.utils.PixelUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HistoryProductAdapter extends MyBaseAdapter<ProductSearchBean> {
    public HistoryProductAdapter(List<ProductSearchBean> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    public View getItemView(int positions, View convertView, ViewGroup parent, List<ProductSearchBean> datas, LayoutInflater inflater) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_item_history_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ProductSearchBean data = datas.get(positions);
        // Logs the picture path on every bind.
        Log.d("getAvatarUrl()", "getItemView: " + data.getAvatarUrl());
        ImageLoader.getInstance().displayImage("file:///" + data.getAvatarUrl(),
                holder.iv_picture, ImageOptionsUtils.product);
        holder.tv_scope.setText(data.getScrop_text());
        holder.tv_type.setText(data.getCategory_text());
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_picture;
        TextView tv_scope;
        TextView tv_type;

        public ViewHolder(View convertView) {
            iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            tv_scope = (TextView) convertView.findViewById(R.id.tv_scope);
            tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            int width = PixelUtil.getScreenWidth(convertView.getContext());
            // Example: a 1080 px wide screen at density 3 makes 36 dp equal 108 px, so the width
            // is (1080 - 108) / 4 = 243 px. Integer division drops any remainder.
            int itemWidth = (width - PixelUtil.Dp2Px(convertView.getContext(), 36)) / 4;
            // The cast requires the picture's parent in view_item_history_product to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_picture.getLayoutParams();
            layoutParams.width = itemWidth;
            // The height is derived from this width by ImageOptionsUtils.getImageHeight. Sizing
            // happens only here, so recycled rows keep their first size.
            layoutParams.height = ImageOptionsUtils.getImageHeight(itemWidth);
            iv_picture.setLayoutParams(layoutParams);
        }
    }
}
