/*
 * Shows customer search results: avatar preview, display user name, an optional company name line
 * and the phone number. Views are looked up once per inflated row and reused through a ViewHolder
 * in the view tag. The company line is hidden when the user has no company name, so rows without
 * one are shorter.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonFriend;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ResultCustomerAdapter extends MyBaseAdapter<JsonFriend.FriendUser> {

    public ResultCustomerAdapter(List<JsonFriend.FriendUser> entities, Context context) {
        super(entities, context);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup, List<JsonFriend.FriendUser> datas, LayoutInflater inflater) {
        ViewHolder viewHolder;
        if (view == null) {
            // With a null parent, the root's layout_* attributes from view_item_search_customer
            // are dropped.
            view = inflater.inflate(R.layout.view_item_search_customer, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        JsonFriend.FriendUser entity = datas.get(position);
        ImageLoader.getInstance().displayImage(entity.getAvatarPreviewUrl(), viewHolder.iv_avatar, ImageOptionsUtils.roundUser);
        viewHolder.tv_name.setText(entity.getDisplayUserName());
        // StringUtils.isEmpty decides whether the line is shown. Visibility is set in both
        // branches, so a recycled row never keeps a hidden or shown state from the user it showed
        // before.
        if (!StringUtils.isEmpty(entity.getDisplayCompanyName())) {
            viewHolder.tv_company_name.setVisibility(View.VISIBLE);
            viewHolder.tv_company_name.setText(entity.getDisplayCompanyName());
        } else {
            viewHolder.tv_company_name.setVisibility(View.GONE);
        }

        // The phone number is set as returned, with no formatting.
        viewHolder.tv_phonenum.setText(entity.getUser_phonenum());
        return view;
    }
    /**
     * Caches the row's child views. It is built only when a new row is inflated.
     */
    private class ViewHolder {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_company_name;
        TextView tv_phonenum;
        ImageView iv_tag;

        public ViewHolder(View v) {
            iv_avatar       = (ImageView) v.findViewById(R.id.iv_avatar);
            iv_tag          = (ImageView) v.findViewById(R.id.iv_tag);
            tv_name         = (TextView) v.findViewById(R.id.tv_name);
            tv_company_name = (TextView) v.findViewById(R.id.tv_company_name);
            tv_phonenum     = (TextView) v.findViewById(R.id.tv_phonenum);
        }
    }
}
