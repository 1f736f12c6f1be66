/*
 * Base holder for order sheet rows: it keeps the row's context, root view and bound column, and
 * draws the required marker and title that every subclass shares. Subclasses call showData before
 * they read column.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;

public class OrderSheetSuper {

    public TextView tvTitle;
    public ImageView ivNeed;
    public Context context;
    public int position;
    public TransactionSheetForm.GroupsBean.ColumnsBean column;
    public View contentView;

    public OrderSheetSuper(View contentView, Context context){
        this.context = context;
        ivNeed = (ImageView) contentView.findViewById(R.id.ivNeed);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        this.contentView = contentView;
    }

    /**
     * Stores the column and shows ivNeed only when column_is_require is 1; a title Color is shown
     * as "Color:".
     */
    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column){
        this.column = column;
        ivNeed.setVisibility(this.column.column_is_require == 1 ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(this.column.column_title + ":");
    }
}
