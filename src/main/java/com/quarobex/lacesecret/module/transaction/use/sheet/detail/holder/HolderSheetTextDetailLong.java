/*
 * Shows a column's value as read-only multi-line text. The constructor hides the right arrow with
 * INVISIBLE, which keeps its layout space. showData uses column_rule.tips as the hint when a rule
 * exists. For an ITEM_QUANTITY_INFO control it shows the value formatted by
 * ColumnsBeanUtil.getQuantityInfoShow instead of the raw value.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.utils.ColumnsBeanUtil;

/**
 * 多行文本
 */
public class HolderSheetTextDetailLong extends HolderSheetDetailSuper {

    public TextView tvValue;
    public ImageView ivRight;


    public View contentView;

    public HolderSheetTextDetailLong(View contentView, Context context) {
        super(contentView, context);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);

        ivRight.setVisibility(View.INVISIBLE);

        this.contentView = contentView;
    }

    @Override
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column) {
        super.showData(column);

        if (this.column.column_rule != null) {
            tvValue.setHint(this.column.column_rule.tips);
        }

        if (column.column_control == TransactionSheetForm.ITEM_QUANTITY_INFO) {
            tvValue.setText(ColumnsBeanUtil.getQuantityInfoShow(column.getColumn_name_value()));
        } else {
            tvValue.setText(column.getColumn_name_value());
        }
    }

}
