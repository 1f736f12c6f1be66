/*
 * Binds a customer column row (type 19 in the adapter). showData shows the stored value or, when
 * it is empty, the rule's hint, and tapping the value starts ReportChooseCustomerActivity for
 * result with request code 1, passing the column's reportId and the row index. jump builds pickers
 * for the multi product, multi-stage sorting and multi machine controls, each with its own literal
 * request code, passing the row position and the current value or unit key.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.report.filter.ReportChooseCustomerActivity;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.machine.MachineListActivity;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class OrderSheetCostomer extends OrderSheetSuper {
    TextView tvTitle;
    TextView tvValue;
    /**
     * Public so the adapter can install its own clear handler after showData.
     */
    public ImageView ivRemove;
    public ImageView ivRight;
    Context editActivity;
    private int position1;

    public OrderSheetCostomer(View convertView, Context context) {
        super(convertView, context);
        tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        tvValue = (TextView) convertView.findViewById(R.id.tvValue);
        ivRemove = (ImageView) convertView.findViewById(R.id.ivRemove);
        ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
    }

    /**
     * this.position is the base class's field and is used by jump as the extra for each picker.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, final int i, final int editOption, Context editActivity) {
        super.showData(column);
        this.position = i;
        this.editActivity = editActivity;

        // A non-empty value is shown raw, with no key-to-label mapping.
        if (!StringUtils.isEmpty(this.column.getColumn_name_value())) {
            tvValue.setText(this.column.getColumn_name_value());
        } else {
            // An empty value with a rule shows the remove icon, clears the text and sets the
            // rule's hint; with no rule the row is left as it was.
            if (this.column.column_rule != null) {
                ivRemove.setVisibility(View.VISIBLE);
                tvValue.setText("");
                tvValue.setHint(this.column.column_rule.tips);
            }
        }
        // This listener does nothing; the adapter replaces it right after this call for type 19
        // rows.
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position goes under EXTRA_POSITION, a different key from the
                // EXTRA_REQUEST_POSITION used by OrderSheetChoice.
                Intent intent = new Intent(context, ReportChooseCustomerActivity.class);
                intent.putExtra("EXTRA_REPORT_ID", column.reportId);
                intent.putExtra("EXTRA_POSITION", i);
                ((android.app.Activity) context).startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * The switch reads this.column, but the sorting case copies its units from the column
     * parameter.
     */
    private void jump(TransactionSheetForm.GroupsBean.ColumnsBean column) {
        Intent intent;
        switch (this.column.column_control) {
            case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS: {
                intent = new Intent(context, ChooseProductActivity.class);
                intent.putExtra("max_num", 0);
                intent.putExtra("screening", 1);
                intent.putExtra("EXTRA_PRODUCT_LIST_MULTIS", position);
                // The product picker also gets the shown text and the column's unit key.
                intent.putExtra("tvValue", tvValue.getText());
                intent.putExtra("column_unit_key", this.column.column_unit_key);
                ((Activity) context).startActivityForResult(intent, 259);
                break;
            }
            case TransactionSheetForm.ITEM_MULTISETAGE_SORTING: {
                intent = new Intent(context, TransactionBarManagerActivity.class);
                ArrayList arrayList = new ArrayList<>();
                arrayList.addAll(column.column_unit);
                intent.putParcelableArrayListExtra("sorting_unit", arrayList);
                intent.putExtra("screening", 1);
                // Unlike the other two cases, the sorting case passes the stored value, not
                // column_unit_key, under the "column_unit_key" extra.
                intent.putExtra("column_unit_key", this.column.getColumn_name_value());
                intent.putExtra("EXTRA_MULTISETAGE_SORTING", position);
                ((Activity) context).startActivityForResult(intent, 261);
                break;
            }
            case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS: {
                intent = new Intent(context, MachineListActivity.class);
                intent.putExtra("screening", 1);
                intent.putExtra("column_unit_key", this.column.column_unit_key);
                intent.putExtra("EXTRA_MACHINE_LIST_MULTIS", position);
                ((Activity) context).startActivityForResult(intent, 260);
                break;
            }
        }
    }

}
