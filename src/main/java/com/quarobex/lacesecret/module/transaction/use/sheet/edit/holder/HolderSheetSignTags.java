/*
 * Binds a row that shows two optional horizontal strips parsed from JSON stored in the column
 * bean. column_name_value holds a list of signs, each drawn as colored text on a tinted
 * background. column_unit_key holds a list of tags, each drawn with an image and a title. An empty
 * string hides its strip. Unlike the other holders, it does not extend HolderSheetSuper and has no
 * title or required marker.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.utils.ImageOptionsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavivio.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HolderSheetSignTags {
    public int position;
    SheetAdapter sheetAdapter;

    public Context context;
    public TransactionSheetForm.GroupsBean.ColumnsBean column;
    RecyclerView signRecycleView;
    LinearLayout ll_recyclerView;
    RecyclerView tagRecycleView;
    LinearLayout ll_tagLayout;

    public View contentView;
    public HolderSheetSignTags(View contentView, Context context) {
        this.context = context;
        this.signRecycleView = (RecyclerView) contentView.findViewById(R.id.signRecyclerView);
        this.ll_recyclerView = (LinearLayout) contentView.findViewById(R.id.ll_recyclerView);
        this.tagRecycleView = (RecyclerView) contentView.findViewById(R.id.tagRecycleView);
        this.ll_tagLayout = (LinearLayout) contentView.findViewById(R.id.ll_tagLayout);
        this.contentView = contentView;
    }

    /**
     * Creates new layout managers and adapters on every bind, so a recycled holder never keeps an
     * earlier row's list.
     */
    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean data, int position, SheetAdapter sheetAdapter) {
        this.position = position;
        this.sheetAdapter = sheetAdapter;
        this.column = data;
        if(StringUtils.isEmpty(column.column_name_value)){
            ll_recyclerView.setVisibility(View.GONE);
        }else{
            // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
            // SignBean elements. Malformed JSON makes Gson throw, and that exception leaves
            // showData.
            List<FastInfobean.SignBean> list = new Gson().fromJson(column.column_name_value,new TypeToken<List<FastInfobean.SignBean>>(){}.getType());
            ll_recyclerView.setVisibility(View.VISIBLE);
            signRecycleView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            SignAdapter signAdapter = new SignAdapter(context,list);
            signRecycleView.setAdapter(signAdapter);
        }

        // The tag list and its container are hidden together, so neither keeps space when no tags
        // exist.
        if(StringUtils.isEmpty(column.column_unit_key)){
            ll_tagLayout.setVisibility(View.GONE);
            tagRecycleView.setVisibility(View.GONE);
        }else{
            // column_unit_key is read here as a JSON array of TagBean, not as a unit key.
            List<FastInfobean.TagBean> list = new Gson().fromJson(column.column_unit_key,new TypeToken<List<FastInfobean.TagBean>>(){}.getType());

            ll_tagLayout.setVisibility(View.VISIBLE);
            tagRecycleView.setVisibility(View.VISIBLE);
            tagRecycleView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            TagAdapter tagAdapter = new TagAdapter(context,list);
            tagRecycleView.setAdapter(tagAdapter);

        }

    }


    class TagAdapter extends CommonAdapter<FastInfobean.TagBean>{

        public TagAdapter(Context context, List<FastInfobean.TagBean> mDatas) {
            super(context, R.layout.item_transaction_data_lable, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, FastInfobean.TagBean bean, int position) {
            ImageView tvUserIcon = holder.getView(R.id.tvUserIcon);
            // Loads the tag image asynchronously into the recycled ImageView, using the shared
            // round-user display options.
            ImageLoader.getInstance().displayImage(bean.tagImageListUrl,tvUserIcon, ImageOptionsUtils.roundUser);
            holder.setText(R.id.tvUserName,bean.tag_title);
        }
    }

    class SignAdapter extends CommonAdapter<FastInfobean.SignBean>{

        public SignAdapter(Context context, List<FastInfobean.SignBean> mDatas) {
            super(context, R.layout.item_transaction_data_sign, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, FastInfobean.SignBean bean, int position) {
            TextView signText = holder.getView(R.id.tvUserName);
            signText.setText(bean.getText());
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other string, so each sign's font_color and
            // background must be in a valid form.
            signText.setTextColor(Color.parseColor(bean.getFont_color()));
            // The cast requires the layout's text background to be a shape drawable. setColor then
            // tints it with the sign's background color.
            GradientDrawable signBgColor = (GradientDrawable)signText.getBackground();
            signBgColor.setColor(Color.parseColor(bean.getBackground()));
        }
    }
}
