/*
 * RecyclerView footer cell that inflates a fixed layout and shows whatever single view the caller
 * passes to setView. bindData ignores its data.
 */
package com.quarobex.lacesecret.module.view_holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;

public class CommonFooterItemHolder extends CommonViewHolder{
    LinearLayout rootLayout;

    public CommonFooterItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.common_footer_item_layout);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.common_footer_root_view);
    }

    @Override
    public void bindData(Object data) {
    }

    /**
     * Clears the root first, so each call replaces the previous footer content, and null leaves it
     * empty. The passed view must not already have a parent, since addView rejects such a child.
     */
    public void setView(View view) {
        rootLayout.removeAllViews();
        if (view != null) {
            rootLayout.addView(view);
        }
    }
}
