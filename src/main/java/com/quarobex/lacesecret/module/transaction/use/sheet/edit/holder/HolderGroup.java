/*
 * Binds a group header row, showing the column name in one of two labels depending on whether the
 * row is first in the list.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;

public class HolderGroup {
    public TransactionSheetForm.GroupsBean.ColumnsBean column;
    public int position;
    public TextView tvGroupName;
    public TextView tvGroupNameOne;

    public HolderGroup(View contentView) {
        tvGroupName = contentView.findViewById(R.id.tvGroupName);
        tvGroupNameOne = contentView.findViewById(R.id.tvGroupNameOne);
    }

    public void showData(TransactionSheetForm.GroupsBean.ColumnsBean data, int position) {
        this.position=position;
        this.column = data;

        // Position 0 uses the alternate label. Both visibilities are set on every call, so a
        // holder that is rebound to another position never keeps the wrong label showing.
        if(position==0) {
            tvGroupName.setVisibility(View.GONE);
            tvGroupNameOne.setVisibility(View.VISIBLE);
            tvGroupNameOne.setText(data.column_name);
        }else{
            tvGroupNameOne.setVisibility(View.GONE);
            tvGroupName.setVisibility(View.VISIBLE);
            tvGroupName.setText(data.column_name);
        }
    }
}
