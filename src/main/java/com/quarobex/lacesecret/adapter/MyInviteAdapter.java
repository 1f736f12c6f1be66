/*
 * Binds companies to rows showing the preview icon, display name, joining time, a certification
 * badge and a small icon chosen by company type. Rows are recycled through a ViewHolder stored in
 * the view's tag. Every bind resets each per-row visual state, so a reused row never keeps values
 * from the previous company.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyInviteAdapter extends MyBaseAdapter<CompanyEntity> {

    public Context mContext;
    public MyInviteAdapter(List<CompanyEntity> paramentList, Context paramContext) {
        super(paramentList, paramContext);
        this.mContext = paramContext;
    }


    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup, List<CompanyEntity> datas, LayoutInflater inflater) {
        ViewHolder holder;
        if (view == null) {
            // Inflating against the parent with attach set to false keeps the root's layout
            // params. The list attaches the row itself.
            view = inflater.inflate(R.layout.my_invite_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CompanyEntity entity = datas.get(position);

        ImageLoader.getInstance().displayImage(entity.getCompanyIconPreview(), holder.iv_avatar, ImageOptionsUtils.roundUser);
        holder.tv_company_name.setText(entity.getDisplayName());
        // The joining time is shown with a fixed text suffix appended to getCtime().
        holder.tv_ctime.setText(entity.getCtime() + "入驻");

        // Both branches set visibility, because a recycled row would otherwise keep the badge
        // state of the company it showed before.
        if (entity.isHasCert()) {
            holder.tv_has_cert.setVisibility(View.VISIBLE);
        } else {
            holder.tv_has_cert.setVisibility(View.GONE);
        }

        // Only types "1" to "5" set an icon. Any other value clears the image a recycled row
        // already had. A null type throws NullPointerException in a string switch.
        switch (entity.getCompany_type()){
            case "1":
                holder.iv_tag.setImageResource(R.mipmap.icon_small_factory);
                break;
            case "2":
                holder.iv_tag.setImageResource(R.mipmap.icon_small_trade);
                break;
            case "3":
                holder.iv_tag.setImageResource(R.mipmap.icon_small_offer);
                break;
            case "4":
                holder.iv_tag.setImageResource(R.mipmap.icon_small_cloth);
                break;
            case "5":
                holder.iv_tag.setImageResource(R.mipmap.icon_small_designer);
                break;
            default:
                holder.iv_tag.setImageDrawable(null);
                break;
        }

        return view;
    }

    /**
     * Caches the five child views of one row. It is created only when a row is first inflated.
     */
    public class ViewHolder {
        ImageView iv_avatar;
        TextView tv_company_name;
        TextView tv_ctime;
        ImageView iv_tag;
        TextView tv_has_cert;

        public ViewHolder(View v) {
            tv_company_name     = (TextView) v.findViewById(R.id.tv_company_name);
            tv_ctime            = (TextView) v.findViewById(R.id.tv_ctime);
            tv_has_cert         = (TextView) v.findViewById(R.id.tv_has_cert);
            iv_avatar           = (ImageView)  v.findViewById(R.id.iv_avatar);
            iv_tag              = (ImageView)  v.findViewById(R.id.iv_tag);
        }
    }
}
