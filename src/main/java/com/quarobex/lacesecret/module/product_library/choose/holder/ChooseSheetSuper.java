/*
 * Base holder for a filter row. The constructor caches the icon and title views from the row's
 * layout, and showData keeps the bean and writes its column value followed by a colon into the
 * title.
 */
package com.quarobex.lacesecret.module.product_library.choose.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;

public class ChooseSheetSuper {

    public ScreenColumnBean column;
    public Context context;

    public ImageView ivNeed;
    public TextView tvTitle;

    public View contentView;

    public int position;

    public ChooseSheetSuper(View contentView, Context context) {
        this.context = context;

        ivNeed = contentView.findViewById(R.id.ivNeed);
        tvTitle = contentView.findViewById(R.id.tvTitle);

        this.contentView = contentView;
    }

    /**
     * Relies on the constructor having found tvTitle in the layout. A null column throws a
     * NullPointerException when the label is read.
     */
    public void showData(ScreenColumnBean column) {
        this.column = column;

        tvTitle.setText(this.column.getColumn_value() + ":");
    }


}
