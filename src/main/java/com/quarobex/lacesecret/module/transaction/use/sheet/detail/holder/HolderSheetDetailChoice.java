/*
 * Shows a read-only form column whose stored value may be a choice key, a comma-separated list of
 * keys or plain text. After the base class sets the title and required mark, showData turns keys
 * into the display values of the column's units and writes the result to tvValue.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

public class HolderSheetDetailChoice extends HolderSheetDetailSuper {

    public int position;


    public TextView tvValue;
    public ImageView ivDelete;

    public HolderSheetDetailChoice(View parentView, Context context) {
        super(parentView, context);

        tvValue = parentView.findViewById(R.id.tvValue);
        ivDelete = parentView.findViewById(R.id.ivDelete);
        // The delete and right-arrow icons are hidden, so the row offers no edit action.
        ivDelete.setVisibility(View.GONE);
        parentView.findViewById(R.id.ivRight).setVisibility(View.INVISIBLE);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean column, int position) {
        super.showData(column);
        this.position = position;

        Log.d("showOfferSystem", "showData: "+column.column_title);
        if (!StringUtils.isEmpty(column.getColumn_name_value())) {
            String result = column.getColumn_name_value();
            if (column.column_control == TransactionSheetForm.ITEM_MULTI_CHOICE) {
                // multiple choice: comma separated keys mapped to their display values
                String[] results = result.split(",");
                String[] columnNames = new String[results.length];
                for (int i = 0; i < results.length; i++) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : column.column_unit) {
                        // There is no break here, so if two units share a key the later unit's
                        // value is used, and a key with no unit leaves its slot null; for example
                        // "2,5" with units keyed 2 and 5 gives their two values in that order.
                        if (columnUnitBean.key.equals(results[i])) {
                            columnNames[i] = columnUnitBean.value;
                        }
                    }
                }
                tvValue.setText(ListUtils.toString(columnNames));

            } else if (column.column_control == TransactionSheetForm.ITEM_SINGLE_CHOICE) {
                // The first matching unit wins. If no key matches, tvValue is left empty.
                tvValue.setText("");
                for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean : column.column_unit) {
                    if (columnUnitBean.key.equals(column.getColumn_name_value())) {
                        tvValue.setText(columnUnitBean.value);
                        break;
                    }
                }
            } else {
                // Any other control type shows the stored value unchanged.
                tvValue.setText(column.getColumn_name_value());
            }

        } else {
            // Clears text left from an earlier showData on this holder.
            tvValue.setText("");
        }
    }
}
