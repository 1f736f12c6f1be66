/*
 * Shows a column's stored value as plain read-only text under the shared title and required mark,
 * with the delete icon removed and the right arrow hidden.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;

public class HolderSheetDetailTime extends HolderSheetDetailSuper {

    public int position;

    public TextView tvValue;
    public ImageView ivDelete;

    public HolderSheetDetailTime(View parentView, Context context) {
        super(parentView, context);

        tvValue = parentView.findViewById(R.id.tvValue);
        ivDelete = parentView.findViewById(R.id.ivDelete);
        ivDelete.setVisibility(View.GONE);
        parentView.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column, int position) {
        super.showData(column);
        this.position = position;
        // The value is shown as stored, with no formatting or empty check.
        tvValue.setText(column.getColumn_name_value());
    }
}
