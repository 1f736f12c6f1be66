/*
 * Binds one form column into a display-only row: a required marker, the title with a trailing
 * colon, the first unit's value and the raw column value, with no click handling.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.ListUtils;

public class HolderSheetNo {

    public ImageView ivNeed;
    public TextView tvTitle;
 public    TextView tvValue;
    public TextView tvUnit;
    public TransactionSheetForm.GroupsBean.ColumnsBean column;
    public Context context;
    public int position;

    public HolderSheetNo(View itemView, Context context) {
        this.context = context;
     ivNeed= (ImageView) itemView.findViewById(R.id.ivNeed);
        tvTitle= (TextView) itemView.findViewById(R.id.tvTitle);
        tvValue= (TextView) itemView.findViewById(R.id.tvValue);
        tvUnit= (TextView) itemView.findViewById(R.id.tvUnit);
    }
    /**
     * column_is_require equal to 1 shows the marker; any other value hides it as INVISIBLE, which
     * keeps its space. A title "Qty" is shown as "Qty:".
     */
    public void showData( TransactionSheetForm.GroupsBean.ColumnsBean column){
     this.column=column;
        if (column.column_is_require == 1) {
            ivNeed.setVisibility(View.VISIBLE);
        } else {
            ivNeed.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(this.column.column_title + ":");
        // The unit is set only when units exist; otherwise tvUnit is cleared.
        if (!ListUtils.isEmpty(this.column.column_unit)) {
            tvUnit.setText(this.column.column_unit.get(0).value);
        } else {
            tvUnit.setText("");
        }
        // The value is shown as stored, with no JSON decoding.
        tvValue.setText(this.column.column_name_value);

}
}
