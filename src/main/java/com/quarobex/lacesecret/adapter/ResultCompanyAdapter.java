/*
 * Shows company search results as rows with icon, full company name, raw creation time and a strip
 * of tags. Each row caches its views in a private ViewHolder kept in the view tag. The tag strip
 * is filled by CompanyTagItemHodler.initAllView from the entity's company tags on every bind.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.shop.detail.CompanyTagItemHodler;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ResultCompanyAdapter extends MyBaseAdapter<CompanyEntity> {
    public ResultCompanyAdapter(List<CompanyEntity> entities, Context context) {
        super(entities, context);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup, List<CompanyEntity> datas, LayoutInflater inflater) {
        ViewHolder viewHolder;
        if (view == null) {
            // A null parent means the root's layout_* attributes in view_item_search_company are
            // not applied.
            view = inflater.inflate(R.layout.view_item_search_company, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        CompanyEntity entity = datas.get(position);
        ImageLoader.getInstance().displayImage(entity.getCompanyIcon(), viewHolder.iv_avatar, ImageOptionsUtils.roundUser);
        viewHolder.tv_company_name.setText(entity.getCompany_name());
        // Unlike the other company lists, the time is shown as returned, with no suffix.
        viewHolder.tv_ctime.setText(entity.getCtime());

        // The ll_tabs container is passed on every bind, including for recycled rows, together
        // with this entity's tags.
        CompanyTagItemHodler.initAllView(viewHolder.tabs, entity.getCompanyTags());

        return view;
    }

    /**
     * Private, because only this adapter creates and reads these holders.
     */
    private class ViewHolder {
        ImageView iv_avatar;
        LinearLayout tabs;
        TextView tv_company_name;
        TextView tv_ctime;

        public ViewHolder(View v) {
            iv_avatar           = (ImageView) v.findViewById(R.id.iv_avatar);
            tabs                = (LinearLayout) v.findViewById(R.id.ll_tabs);
            tv_company_name     = (TextView) v.findViewById(R.id.tv_company_name);
            tv_ctime            = (TextView) v.findViewById(R.id.tv_ctime);
        }
    }

}
