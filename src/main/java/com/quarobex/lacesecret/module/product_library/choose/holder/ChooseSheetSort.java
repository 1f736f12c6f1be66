/*
 * Holds the views of one filter row and fills them from a ScreenColumnBean. The constructor looks
 * up the icon, title and value views once, and showData shows the column label followed by a colon
 * beside the chosen value name.
 */
package com.quarobex.lacesecret.module.product_library.choose.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;

public class ChooseSheetSort extends ChooseSheetSuper {

    public ScreenColumnBean column;
    public Context context;

    public ImageView ivNeed;
    public TextView tvTitle;
    public TextView tvValue;

    public View contentView;

    public int position;

    public ChooseSheetSort(View contentView, Context context) {
        super(contentView, context);
        this.context = context;

        ivNeed = contentView.findViewById(R.id.ivNeed);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvValue = contentView.findViewById(R.id.tvValue);

        this.contentView = contentView;
    }

    /**
     * Replaces the parent's showData and sets the value text as well. For example, a column with
     * value "Sort" and value name "Newest" shows "Sort:" in the title and "Newest" in the value
     * view.
     */
    @Override
    public void showData(ScreenColumnBean column) {
        this.column = column;

        tvTitle.setText(this.column.getColumn_value() + ":");
        tvValue.setText(this.column.getColumn_value_name());
    }


}
