/*
 * Base holder for form-column rows: it keeps the context and the column last shown, and fills the
 * title and required mark that every row type shares. Subclasses call showData first so that
 * column is set before their own code reads it.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;

public class HolderSheetDetailSuper {

    public Context context;
    public TransactionSheetForm.GroupsBean.ColumnsBean column;
    public int position;

    public ImageView ivNeed;
    public TextView tvTitle;

    public HolderSheetDetailSuper(View parentView, Context context) {
        this.context = context;
        ivNeed = parentView.findViewById(R.id.ivNeed);
        tvTitle = parentView.findViewById(R.id.tvTitle);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column) {
        this.column = column;
        // INVISIBLE rather than GONE keeps the mark's space in the layout when a column is
        // optional.
        if (this.column.column_is_require == 1) {
            ivNeed.setVisibility(View.VISIBLE);
        } else {
            ivNeed.setVisibility(View.INVISIBLE);
        }

        tvTitle.setText(this.column.column_title + ":");
    }
}
