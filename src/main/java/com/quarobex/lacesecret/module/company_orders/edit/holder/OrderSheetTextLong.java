/*
 * Shows a long-text column's value and, for detachable columns, opens LongTextInputActivity on tap
 * to edit it, with the result returning to the hosting activity.
 */
package com.quarobex.lacesecret.module.company_orders.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.comment.LongTextInputActivity;

public class OrderSheetTextLong extends OrderSheetSuper {

    public TextView tvValue;

    public OrderSheetTextLong(View contentView, Context context) {
        super(contentView, context);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
    }

    /**
     * Binds the column and its row position, taking the hint from the rule's tips when a rule
     * exists.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean bean, final int position, final int mode, final Context formEditActivity) {

        this.position = position;

        super.showData(bean);

        if (bean.column_detachable == 1) {

            if (this.column.column_rule != null) {
                tvValue.setHint(this.column.column_rule.tips);
            }

            tvValue.setText(bean.getColumn_name_value());

            // In mode 2 a non-empty value is locked and only a toast is shown, while an empty
            // value can still be filled. The check calls equals on the value, so it expects
            // getColumn_name_value to return non-null.
            contentView.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mode == 2 && !bean.getColumn_name_value().equals("")) {

                        Log.i("log", "editOption-======long====================" + mode);
                        Toast.makeText(formEditActivity, "数据保护", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Passes the title, the current value, the row position and 32 to the input
                    // screen; context must be an Activity for the cast.
                    LongTextInputActivity.launch((Activity) context, OrderSheetTextLong.this.column.column_title, OrderSheetTextLong.this.column.getColumn_name_value(), OrderSheetTextLong.this.position, 32);
                }
            });
        } else {
            // On the read-only path the listener is removed, so a reused view cannot open the
            // editor.
            contentView.setOnClickListener(null);

            if (this.column.column_rule != null) {
                tvValue.setHint(this.column.column_rule.tips);
            }

            tvValue.setText(bean.getColumn_name_value());
        }
    }

}
