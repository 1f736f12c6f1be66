/*
 * Fills a LinearLayout with one inflated row per JsonTag, each showing the tag's title and an
 * image. initAllView clears the parent, creates a holder for each new row, binds the tag and adds
 * the row in list order.
 */
package com.quarobex.lacesecret.module.shop.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.lacesecret.module.view_holder.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CompanyTagItemHodler extends ViewHolder {

    public final TextView tv_tag;
    public final ImageView iv_tag;

    public static void initAllView(LinearLayout parent, ArrayList<JsonTag> jsons) {
        // Clearing first means repeated calls replace the rows instead of adding to them; a null
        // list leaves the parent empty.
        parent.removeAllViews();

        if (jsons == null) {
            return;
        }
        for (JsonTag json : jsons) {
            // Inflated with no parent, so the row is attached only by the addView call below.
            View view = View.inflate(parent.getContext(), R.layout.view_item_company_tag, null);

            CompanyTagItemHodler holder = new CompanyTagItemHodler(view);
            holder.onBindViewHolder(json);
            parent.addView(view);
        }
    }

    public CompanyTagItemHodler(View itemView) {
        super(itemView);

        tv_tag = (TextView) findViewById(R.id.tv_tag);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
    }

    public void onBindViewHolder(JsonTag tag) {
        tv_tag.setText(tag.getTag_title());
        // The shared ImageLoader instance loads the image from the tag's URL into iv_tag.
        ImageLoader.getInstance().displayImage(tag.getTagImageListUrl(), iv_tag);
    }
}
