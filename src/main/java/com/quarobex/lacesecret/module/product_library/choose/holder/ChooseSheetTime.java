/*
 * Standalone holder with the same shape as ChooseSheetSuper, but not derived from it. It caches
 * the icon and title views, and showData labels the title with the column value plus a colon.
 */
package com.quarobex.lacesecret.module.product_library.choose.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;

public class ChooseSheetTime {

    public ScreenColumnBean column;
    public Context context;

    public ImageView ivNeed;
    public TextView tvTitle;

    public View contentView;

    public int position;

    public ChooseSheetTime(View contentView, Context context) {
        this.context = context;

        ivNeed = contentView.findViewById(R.id.ivNeed);
        tvTitle = contentView.findViewById(R.id.tvTitle);

        this.contentView = contentView;
    }

    /**
     * The bean is kept in column so later code can read what is shown. position is not assigned
     * anywhere in this class.
     */
    public void showData(ScreenColumnBean column) {
        this.column = column;

        tvTitle.setText(this.column.getColumn_value() + ":");

    }


}
