/*
 * Binds a list of followed companies to rows that show the short name, follow time and icon, and
 * lets the user cancel each follow from its row. Tapping cancel sends the company id through
 * OKHttpUtils.follow_cancel. A successful response removes that entry from the adapter's data
 * list, shows the optional empty view when the list becomes empty, and refreshes the list. Any
 * other response only shows a failure toast. The empty view appears only if setNoDataViewUtils was
 * called before the last entry is removed.
 */
package com.quarobex.lacesecret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.CompanyEntity;
import com.quarobex.lacesecret.module.callback.MyResultCallback;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.quarobex.lacesecret.utils.NoDataViewUtils;
import com.quarobex.lacesecret.widget.OKHttpUtils;
import com.quavivio.library.adapter.MyBaseAdapter;
import com.quavivio.library.base.BaseJson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyAttentionAdapter extends MyBaseAdapter<CompanyEntity> {

    private Context mContext;
    /**
     * Optional empty-state view. It stays null until the setter is called, and the success
     * callback skips it while null.
     */
    private NoDataViewUtils noDataViewUtils;

    public void setNoDataViewUtils(NoDataViewUtils noDataViewUtils) {
        this.noDataViewUtils = noDataViewUtils;
    }

    public MyAttentionAdapter(List<CompanyEntity> paramentList, Context paramContext) {
        super(paramentList, paramContext);
        this.mContext = paramContext;
    }

    @Override
    public View getItemView(final int position, View view, ViewGroup viewGroup, final List<CompanyEntity> datas, LayoutInflater inflater) {
        ViewHolder holder;
        if (view == null) {
            // With a null parent, the row root's layout_* attributes from the XML are not applied.
            view = inflater.inflate(R.layout.my_attention_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The entry and the position are captured by the click listener and callback below. The
        // removal uses the entry itself, not the position the row had when it was bound.
        final CompanyEntity companyEntity = datas.get(position);
        holder.myItemUserName.setText(companyEntity.getCompany_shortname());
        // The follow time is shown with a fixed text suffix appended to getCtime().
        holder.myItemUserTime.setText(companyEntity.getCtime()+"关注");

        // A new listener is set on every bind and replaces the one a recycled row had, so a tap
        // always cancels the entry now shown in that row.
        holder.tv_cancel_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKHttpUtils.follow_cancel(companyEntity.getCompany_id(), new MyResultCallback<BaseJson>() {
                    @Override
                    public void onResponse(BaseJson response) {
                        if (response.isSuccess()) {
                            datas.remove(companyEntity);
                            // The empty view is shown only when the last entry goes. Nothing in
                            // this adapter hides it again.
                            if (datas.size() == 0) {
                                if (noDataViewUtils != null) {
                                    noDataViewUtils.setVisibility(View.VISIBLE);
                                }
                            }
                            // Called after the removal so the list asks for the new count and
                            // rebinds the remaining rows.
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "取消失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        ImageLoader.getInstance().displayImage(companyEntity.getCompanyIcon(), holder.myItemUserImage, ImageOptionsUtils.roundUser);
        return view;
    }

    /**
     * Holds the four child views, looked up once per inflated row, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        ImageView myItemUserImage;
        TextView myItemUserName;
        TextView myItemUserTime;
        TextView tv_cancel_attention;
        public ViewHolder(View v) {
            myItemUserImage = (ImageView) v.findViewById(R.id.myItemUserImage);
            myItemUserName = (TextView) v.findViewById(R.id.myItemUserName);
            myItemUserTime = (TextView) v.findViewById(R.id.myItemUserTime);
            tv_cancel_attention = (TextView) v.findViewById(R.id.tv_cancel_attention);
        }
    }
}
