/*
 * RecyclerView header cell built the same way as the footer cell. Content comes only through
 * setView, never through bindData.
 */
package com.quarobex.lacesecret.module.view_holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;

public class CommonHeaderItemHolder extends CommonViewHolder {
    LinearLayout rootLayout;

    public CommonHeaderItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.common_header_item_layout);
        rootLayout = (LinearLayout) this.itemView.findViewById(R.id.common_header_root_view);
    }

    @Override
    public void bindData(Object data) {
    }

    /**
     * Replaces any earlier header view, and null just clears it. A view that is still attached to
     * another parent cannot be added here.
     */
    public void setView(View view) {
        rootLayout.removeAllViews();
        if (view != null) {
            rootLayout.addView(view);
        }
    }
}
