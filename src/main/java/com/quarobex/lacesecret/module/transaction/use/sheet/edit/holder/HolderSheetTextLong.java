/*
 * Binds a row whose value is edited on a separate long-text screen. It shows the value, formatted
 * first for quantity-info columns, and opens LongTextInputActivity for a result when tapped. A tap
 * in edit mode 2 on a row that already has a value only shows a toast. Warehouse rows also get a
 * checkbox icon that toggles isIscheck directly on the bean.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.comment.LongTextInputActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.utils.ColumnsBeanUtil;
import com.quavivio.library.utils.StringUtils;

public class HolderSheetTextLong extends HolderSheetSuper {
    public TextView tvValue;
    public ImageView ivRight;
    public ImageView ivChoose;

    public HolderSheetTextLong(View contentView, Context context) {
        super(contentView, context);
        this.tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        this.ivChoose = (ImageView) contentView.findViewById(R.id.ivChoose);
        this.ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
    }

    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean data, int position, final int editOption, SheetAdapter sheetAdapter) {
        // The position must be stored before the click listener runs, because the listener reads
        // it through HolderSheetTextLong.this at tap time.
        this.position = position;
        super.showData(data);
        // The hint shows only while the text is empty; without a rule, the hint keeps whatever
        // value it had.
        if(column.column_rule != null){
            tvValue.setHint(column.column_rule.tips);
        }
        // control 53 holds quantity info
        if(data.column_control == TransactionSheetForm.ITEM_QUANTITY_INFO){
            tvValue.setText(ColumnsBeanUtil.getQuantityInfoShow(data.getColumn_name_value()));
        }else {
            tvValue.setText(data.getColumn_name_value());
        }

        contentView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Reads the column's value at tap time, so a value that arrives after binding also
                // locks the row in mode 2.
                if (editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, LongTextInputActivity.class);
                    intent.putExtra("title", column.column_title);
                    intent.putExtra("value", column.getColumn_name_value());
                    intent.putExtra("EXTRA_REQUEST_POSITION", HolderSheetTextLong.this.position);
                    // pos and posi come from the adapter and, together with this row's position,
                    // let the result handler find the edited column.
                    intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
                    intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
                    // Quantity-info columns return under REQUEST_QUANTITY_INFO with the extra flag;
                    // all other columns return under REQUEST_INPUT_LONG_TXT.
                    if(data.column_control == TransactionSheetForm.ITEM_QUANTITY_INFO){
                        intent.putExtra("EXTRA_IS_QUANTITY_INFO", true);
                        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_QUANTITY_INFO);
                    }else{
                        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_INPUT_LONG_TXT);
                    }
                }
            }
        });

        // Non-warehouse rows remove the checkbox entirely; warehouse rows draw it from isIscheck,
        // so the state survives rebinding.
        if (!data.isWarehouse) {
            ivChoose.setVisibility(View.GONE);
        } else {
            ivChoose.setVisibility(View.VISIBLE);
            if (data.isIscheck) {
                ivChoose.setImageResource(R.mipmap.icon_choose02_2x);
            } else {
                ivChoose.setImageResource(R.mipmap.icon_choose01_2x);
            }
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the bean's flag and swaps the icon to match. No adapter
                    // notification is made, because only this view changes.
                    if (data.isIscheck) {
                        ivChoose.setImageResource(R.mipmap.icon_choose01_2x);
                        data.isIscheck = false;
                    } else {
                        ivChoose.setImageResource(R.mipmap.icon_choose02_2x);
                        data.isIscheck = true;
                    }
                }
            });
        }
    }
}
