/*
 * Read-only counterpart of the editable contact list: each row shows a JsonLinkman's email, real
 * name, phone, QQ and role name in plain TextViews. No watchers or click listeners are attached,
 * so nothing the row shows flows back into the items. Row views are reused through a ViewHolder
 * kept in the view's tag.
 */
package com.quarobex.lacesecret.module.vender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonLinkman;
import com.quavivio.library.adapter.MyBaseAdapter;

import java.util.List;

public class VenderdDetailAdapter extends MyBaseAdapter<JsonLinkman> {
    public VenderdDetailAdapter(List<JsonLinkman> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, List<JsonLinkman> datas, LayoutInflater inflater) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vender_contacts_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        // The item comes from getItem rather than the passed list; a null item would throw on the
        // first getter below.
        JsonLinkman data = getItem(position);
        holder.et_email.setText(data.getLinkman_email());
        holder.et_name.setText(data.getLinkman_realname());
        holder.et_phonenum.setText(data.getLinkman_phone());
        holder.et_qq.setText(data.getInkman_qq());
        holder.user_category.setText(data.getLinkman_rolename());
        return convertView;
    }

    /**
     * The fields keep the et_ and ib_ prefixes, but here they hold TextViews and an ImageView from
     * vender_contacts_detail_item, and ib_delete gets no listener in this adapter.
     */
    public class ViewHolder {
        public TextView et_name, et_phonenum, et_qq, et_email, user_category;
        public final ImageView ib_delete;

        public ViewHolder(View convertView) {
            et_name = (TextView) convertView
                    .findViewById(R.id.et_name);
            et_phonenum = (TextView) convertView
                    .findViewById(R.id.et_phonenum);
            et_qq = (TextView) convertView
                    .findViewById(R.id.et_qq);
            et_email = (TextView) convertView
                    .findViewById(R.id.et_email);
            user_category = (TextView) convertView
                    .findViewById(R.id.user_category);
            ib_delete = (ImageView) convertView
                    .findViewById(R.id.ib_delete);
        }

    }
}
