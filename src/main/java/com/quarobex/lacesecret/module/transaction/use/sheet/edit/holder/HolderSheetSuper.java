/*
 * Holds the title and required-marker views shared by form-row holders and binds them from a
 * column bean. Subclasses call showData(data) first, then read the stored column.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;

public class HolderSheetSuper {
    public int position;

    public Context context;
    public TransactionSheetForm.GroupsBean.ColumnsBean column;
    public TextView tvTitle;
    public ImageView ivNeed;
    public View contentView;

    public HolderSheetSuper(View contentView, Context context) {
        this.context = context;
        this.ivNeed = (ImageView) contentView.findViewById(R.id.ivNeed);
        this.tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        this.contentView = contentView;
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean data) {
        this.column = data;
        if (column.column_is_require == 1) {
            ivNeed.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so titles line up whether or
            // not a column is required.
            ivNeed.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(this.column.column_title + ":");
    }
}
