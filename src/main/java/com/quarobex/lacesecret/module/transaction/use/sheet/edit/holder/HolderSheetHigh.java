/*
 * Binds a multi-level selection row. It shows the stored value or the rule's hint and sets the
 * remove and arrow icons from editOption. It also marks which units and child units are selected,
 * taken from a JSON array saved in column_unit_key. Tapping the value hands the units and the
 * current value to TransactionHighFilterActivity for result, using request code EXTRA_HIGH_MULTIS
 * and the row position.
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
import com.quarobex.lacesecret.module.report.filter.use.TransactionHighFilterActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolderSheetHigh extends HolderSheetSuper {

    TextView tvTitle;

    TextView tvValue;
    public ImageView ivRemove;
    public ImageView ivRight;

    public HolderSheetHigh(View contentView,Context context) {
        super(contentView,context);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        ivRemove = (ImageView) contentView.findViewById(R.id.ivRemove);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
    }

    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean data, int position, int editOption) {
        super.showData(data);

        // editOption 1 always hides both icons. editOption 2 hides them only when a non-empty
        // value exists and shows them when the value is empty. Any other option shows them.
        if(editOption == 1){
            ivRemove.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        }else if(editOption == 2&&data.getColumn_name_value() != null&&!data.getColumn_name_value().equals("")){
            ivRemove.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.INVISIBLE);
        }else{
            ivRemove.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }
        this.position = position;

        // Only null counts as missing here, so an empty string is shown as is and no hint is
        // applied.
        if (column.getColumn_name_value() != null) {
            tvValue.setText(column.getColumn_name_value());
        } else {
            if (column.column_rule != null) {
                if (editOption != 1) {
                    ivRemove.setVisibility(View.VISIBLE);
                }
                tvValue.setText("");
                tvValue.setHint(column.column_rule.tips);
            }
        }

        // Mark the units (and child units) whose keys appear in the saved selection
        if(!StringUtils.isEmpty(column.column_unit_key))
        {
            try {
                // Each array element is an object whose first key names a unit. A unit without
                // children is selected when its key matches. For a unit with children, the
                // object's value must also match a child key. For [{"a":"x"}], child x of unit a
                // is selected and so is a. Flags are only set to true and never cleared.
                JSONArray array = new JSONArray(column.column_unit_key);
                for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean columnUnitBean:column.column_unit){

                    for (int i=0;i<array.length();i++){

                        if(columnUnitBean.column_unit == null){
                            JSONObject j = new JSONObject(array.get(i).toString());
                            // Any key after the first in an element is ignored.
                            String key = j.keys().next().toString();
                            if (columnUnitBean.key.equals(key)) {
                                columnUnitBean.selected = true;
                            }
                        }else {
                            JSONObject j = new JSONObject(array.get(i).toString());
                            String key = j.keys().next().toString();
                            boolean isSelected = false;
                            for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean childBean : columnUnitBean.column_unit) {
                                if (columnUnitBean.key.equals(key) && childBean.key.equals(j.get(key))) {
                                    childBean.selected = true;
                                    isSelected = true;
                                }
                            }
                            // A parent is marked once at least one of its children matched the
                            // current element.
                            if (isSelected) {
                                columnUnitBean.selected = true;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON stops the marking partway, and flags already set stay set.
                e.printStackTrace();
            }
        }

        // The tap handler is attached whatever editOption is.
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(data);
            }
        });
    }



    private void jump(TransactionSheetForm.GroupsBean.ColumnsBean columnsBean) {

        // Columns of any other control type do nothing on tap.
        if(column.column_control == TransactionSheetForm.ITEM_TRANSACTION_HIGH) {
            Intent intent = new Intent(context, TransactionHighFilterActivity.class);
            ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> lists = new ArrayList<>();
            // The units are copied into a new ArrayList because putParcelableArrayListExtra
            // requires that type.
            lists.addAll(columnsBean.column_unit);
            intent.putParcelableArrayListExtra("transaction_unit",lists);
            intent.putExtra("column_unit_key",column.getColumn_name_value());
            // The row position is passed so the result for EXTRA_HIGH_MULTIS can be routed back to
            // this row.
            intent.putExtra("EXTRA_HIGH_FILTER",position);
            ((Activity)context).startActivityForResult(intent, TransactionSheetFormEditActivity.EXTRA_HIGH_MULTIS);
        }
    }

}
