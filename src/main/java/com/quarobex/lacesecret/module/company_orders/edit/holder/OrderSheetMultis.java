/*
 * Shows a multi-select column as a single text value and, when the column allows editing, opens
 * the matching picker activity on tap. showData binds the column through the base class, fills in
 * the value or its hint, and decides whether to attach the tap handler. jump chooses the picker by
 * column_control and starts it for result on the hosting activity. Each picker gets the row
 * position under its own extra key and a fixed request code from 259 to 264, so the host can route
 * the result back to this row.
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
import com.quarobex.lacesecret.module.employee.list.SelectEmployeeActivity;
import com.quarobex.lacesecret.module.product_library.product.ChooseProductActivity;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.filter.SelectTransactionTagActivity;
import com.quarobex.lacesecret.module.transaction.use.machine.MachineListActivity;
import com.quarobex.lacesecret.module.transaction.use.transaction_choose.SelectTransactionActivity;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

public class OrderSheetMultis extends OrderSheetSuper {

    TextView titleView;
    TextView valueView;
    public ImageView ivRemove;
    public ImageView ivRight;
    Context formEditActivity;

    public OrderSheetMultis(View contentView, Context context) {
        super(contentView, context);
        titleView = (TextView) contentView.findViewById(R.id.tvTitle);
        valueView = (TextView) contentView.findViewById(R.id.tvValue);
        ivRemove = (ImageView) contentView.findViewById(R.id.ivRemove);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
    }

    /**
     * Launches the picker for column_control; a control not listed falls through and opens
     * nothing. It reads the bound column field for the control and keys and uses the argument only
     * for column_unit, so showData must have run; context must be an Activity.
     */
    private void jump(TransactionSheetForm.GroupsBean.ColumnsBean columnsBean) {
        Intent intent;
        switch (column.column_control) {
            case TransactionSheetForm.ITEM_PRODUCT_LIST_MULTIS:
                intent = new Intent(context, ChooseProductActivity.class);
                // The product picker gets max_num 0 and screening 1, along with the text currently
                // shown in the value view.
                intent.putExtra("max_num", 0);
                intent.putExtra("screening", 1);
                intent.putExtra("EXTRA_PRODUCT_LIST_MULTIS", position);
                intent.putExtra("tvValue", valueView.getText());
                intent.putExtra("column_unit_key", column.column_unit_key);
                ((Activity) context).startActivityForResult(intent, 259);
                break;
            case TransactionSheetForm.ITEM_MULTISETAGE_SORTING:
                intent = new Intent(context, TransactionBarManagerActivity.class);
                // The units are copied into an ArrayList because putParcelableArrayListExtra takes
                // one. Unlike the other cases, column_unit_key here carries the column's display
                // value rather than its column_unit_key.
                final ArrayList alist = new ArrayList<>();
                alist.addAll(columnsBean.column_unit);
                intent.putParcelableArrayListExtra("sorting_unit", alist);
                intent.putExtra("screening", 1);
                intent.putExtra("column_unit_key", column.getColumn_name_value());
                intent.putExtra("EXTRA_MULTISETAGE_SORTING", position);
                ((Activity) context).startActivityForResult(intent, 261);
                break;
            case TransactionSheetForm.ITEM_MACHINE_LIST_MULTIS:
                intent = new Intent(context, MachineListActivity.class);
                intent.putExtra("screening", 1);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_MACHINE_LIST_MULTIS", position);
                ((Activity) context).startActivityForResult(intent, 260);
                break;
            case TransactionSheetForm.ITEM_THANSACTION_MULTIS:
                intent = new Intent(context, SelectTransactionActivity.class);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_THRANCATION_LIST_MULTIS", position);
                ((Activity) context).startActivityForResult(intent, 264);
                break;
            case TransactionSheetForm.ITEM_TAG_MILTIS:
                intent = new Intent(context, SelectTransactionTagActivity.class);
                // The tag picker is given a limit of 99.
                intent.putExtra("EXTRA_MAX_NUM", 99);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_TAG_LIST_MULTIS", position);
                ((Activity) context).startActivityForResult(intent, 262);
                break;
            case TransactionSheetForm.ITEM_STAFF_MULTIS:
                intent = new Intent(context, SelectEmployeeActivity.class);
                intent.putExtra("column_unit_key", column.column_unit_key);
                intent.putExtra("EXTRA_CUSTOMER_LIST_MULTIS", position);
                ((Activity) context).startActivityForResult(intent, 263);
                break;
        }
    }

    /**
     * Binds a column at row index position. A non-empty value is shown as text; otherwise, when a
     * rule exists, the text is cleared, the rule's tips become the hint, and the remove icon is
     * shown.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, int position, int mode, Context formEditActivity) {
        super.showData(column);

        this.position = position;
        this.formEditActivity = formEditActivity;
        if (!StringUtils.isEmpty(this.column.getColumn_name_value())) {
            valueView.setText(this.column.getColumn_name_value());

        }else {


            if (this.column.column_rule != null) {
                ivRemove.setVisibility(View.VISIBLE);

                valueView.setText("");
                valueView.setHint(this.column.column_rule.tips);
            }
        }

        // The remove icon gets an empty listener, which also replaces any listener left on a
        // reused view.
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // An isDelete of false locks the row, hiding both icons and removing the tap handler. When
        // isDelete is true, the arrow is shown and a tap runs jump, while ivRemove keeps whatever
        // visibility the earlier branch or a previous binding left.
        if (!column.isDelete ) {
            ivRemove.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            valueView.setOnClickListener(null);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jump(column);
                }
            });
        }
    }

}
