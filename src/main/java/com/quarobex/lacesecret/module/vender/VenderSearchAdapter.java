/*
 * Shows vendor product search results as list rows, each with a preview image, product model,
 * creation time and company name. Row views are reused through a ViewHolder kept in the view's
 * tag, so findViewById runs only once per inflated row.
 */
package com.quarobex.lacesecret.module.vender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonVender;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VenderSearchAdapter extends MyBaseAdapter<JsonVender> {

    public VenderSearchAdapter(List<JsonVender> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, List<JsonVender> datas, LayoutInflater inflater) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.view_item_result_pro_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all four fields; only the phone icon below is still updated for that
        // row.
        if (datas.get(position) != null) {
            // ImageLoader loads the preview asynchronously, using the shared product display
            // options from ImageOptionsUtils.
            ImageLoader.getInstance().displayImage(datas.get(position).getImagePreviewUrl4List(), holder.iv_picture, ImageOptionsUtils.product);
            // The model name is shown after a fixed product-model label.
            holder.tv_type.setText("产品型号：" + datas.get(position).getPattribute_pname());
            holder.tv_ctime.setText(datas.get(position).getCtime());
            holder.tv_company_name.setText(datas.get(position).getPattribute_cname());
        }
        // The phone icon is hidden for every row, whether or not the item is null.
        holder.iv_tel.setVisibility(View.GONE);
        return convertView;
    }


    class ViewHolder {
        private final ImageView iv_picture;
        private final TextView tv_company_name;
        private final TextView tv_type;
        private final TextView tv_ctime;
        private final ImageView iv_tel;

        public ViewHolder(View convertView) {
            tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            tv_ctime = (TextView) convertView.findViewById(R.id.tv_ctime);
            tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
            iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            iv_tel = (ImageView) convertView.findViewById(R.id.iv_tel);
        }
    }
}
