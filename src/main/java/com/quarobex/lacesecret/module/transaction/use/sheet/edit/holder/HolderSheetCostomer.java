/*
 * Binds a customer-picker row, showing the stored value or the rule's hint. When the column is
 * deletable, tapping the value starts CustomerScreenListActivity for result with request code 1.
 * The report id, row position, current unit key and the adapter's two position values go with it,
 * so the result can be routed back to this row.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.customer.screen.CustomerScreenListActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quavivio.library.utils.StringUtils;

public class HolderSheetCostomer extends HolderSheetSuper {

    TextView tvTitle;
    TextView tvValue;
    public ImageView ivRemove;
    public ImageView ivRight;
    SheetAdapter sheetAdapter;
    private int position1;

    public HolderSheetCostomer(View contentView, Context context) {
        super(contentView,context);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        ivRemove = (ImageView) contentView.findViewById(R.id.ivRemove);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean data, int position, int editOption, SheetAdapter sheetAdapter) {
        // The later code reads the inherited column field and context after this call.
        super.showData(data);
        this.position = position;
        this.sheetAdapter = sheetAdapter;
        // A non-deletable column is read-only. The click listener is cleared here because this
        // holder may have been bound earlier to a deletable column.
        if (!column.isDelete) {
            ivRemove.setVisibility(View.GONE);
            ivRight.setVisibility(View.INVISIBLE);
            tvValue.setOnClickListener(null);
        } else {
            ivRemove.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CustomerScreenListActivity.class);
                    intent.putExtra("EXTRA_REPORT_ID", data.reportId);
                    intent.putExtra("EXTRA_POSITION", position);
                    intent.putExtra("EXTRA_CUSTOMER_ID", data.getColumn_unit_key());
                    // The adapter's positions are read when the user taps, not when the row is
                    // bound.
                    intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                    intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            });
        }
        if (!StringUtils.isEmpty(column.getColumn_name_value())) {
            tvValue.setText(column.getColumn_name_value());
        } else {
            // With no value but a rule present, the remove icon is shown and the rule's tips
            // become the hint, even for a non-deletable column.
            if (column.column_rule != null) {
                ivRemove.setVisibility(View.VISIBLE);
                tvValue.setText("");
                tvValue.setHint(column.column_rule.tips);
            } else {
                tvValue.setText("");
            }
        }
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }
}
