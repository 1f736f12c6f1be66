/*
 * Shows a column's value as one line of text followed by a space and the selected unit; the right
 * arrow is made INVISIBLE, so it is hidden but still takes space.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quavivio.library.utils.StringUtils;

/**
 * 单行文本
 */
public class HolderSheetTextDetailNormal extends HolderSheetDetailSuper {

    public TextView tvValue;

    public HolderSheetTextDetailNormal(View contentView, Context context) {
        super(contentView, context);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);

        View ivRight = contentView.findViewById(R.id.ivRight);
        ivRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column) {
        super.showData(column);

        String unit = "";
        if (this.column.getSelectUnit() != null) {
            unit = this.column.getSelectUnit().value;
        }
        // The unit is added only when the value is not empty. Value 12 with unit kg shows "12 kg",
        // an empty value gets no unit, and with no selected unit the unit part is empty.
        tvValue.setText(StringUtils.toSafety(this.column.getColumn_name_value()) + " " + (StringUtils.isEmpty(this.column.getColumn_name_value()) ? "" : unit));


    }


}
