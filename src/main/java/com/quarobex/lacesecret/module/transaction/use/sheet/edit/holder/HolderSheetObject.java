/*
 * Binds a form row whose value is a group of child columns: each child column is shown as one line
 * in an embedded list. Tapping the row or a line opens one of two editor activities for a result,
 * chosen by controlindex. showData must run before any tap, because the listeners read the column
 * and sheetAdapter it stores. The host activity matches each result by request code and by the row
 * position sent as an extra. The remove icon either clears values in place or passes the removal
 * to the adapter's warehouse callback.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.module.transaction.use.object.ObjectInputActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HolderSheetObject extends HolderSheetSuper {
    /**
     * Hides HolderSheetSuper.position. showData writes this field, and both jump methods send it
     * as EXTRA_REQUEST_POSITION.
     */
    public int position;
    SheetAdapter sheetAdapter;
    /**
     * Fixed per holder. A value of 8 routes taps and removal to the object-input path, and a value
     * of 12 enables the red unmatched label for an empty value; any other value uses the warehouse
     * path.
     */
    private int controlindex;

    public TextView tvValue;
    public NoScrollListView listView;
    public View llyContent;
    private ImageView ivRemove;
    private ImageView ivRight;

    /**
     * Takes priority over column.affair_id when the affair id extra is built; the column's id is
     * used only when this one is empty.
     */
    private String affairId;

    public HolderSheetObject(View contentView, Context context, String affairId, int controlindex) {
        super(contentView, context);
        this.affairId = affairId;
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        listView = (NoScrollListView) contentView.findViewById(R.id.listView);
        llyContent = contentView.findViewById(R.id.llyContent);
        ivRemove = (ImageView) contentView.findViewById(R.id.ivRemove);
        ivRight = (ImageView) contentView.findViewById(R.id.ivRight);
        this.controlindex = controlindex;
    }

    /**
     * Rebinds every view and listener on each call, so a recycled holder takes on the new row's
     * data, edit mode and adapter.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean data, final int position, final int editOption, SheetAdapter sheetAdapter) {
        super.showData(data);
        this.sheetAdapter = sheetAdapter;
        // INVISIBLE keeps the arrow's space, so the row layout does not shift. Mode 1 always hides
        // it, mode 2 hides it only once a value exists, and every other mode shows it.
        if (editOption == 1) {
            ivRight.setVisibility(View.INVISIBLE);
        } else if (editOption == 2 && data.getColumn_name_value() != null && !data.getColumn_name_value().equals("")) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }

        this.position = position;
        // The test is null-safe and matches only an exact empty string, so a null value goes to
        // the else branch and shows no label. Both branches list the same column.columns children.
        if ("".equals(data.column_name_value) && controlindex == 12) {
            tvValue.setText("未匹配");
            tvValue.setTextColor(context.getResources().getColor(R.color.red));
            ObjectAdapter adapter1 = new ObjectAdapter(context, column.columns);
            listView.setAdapter(adapter1);
        } else {
            tvValue.setText("");
            ObjectAdapter adapter2 = new ObjectAdapter(context, column.columns);
            listView.setAdapter(adapter2);
        }
        llyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads column at tap time, so in mode 2 a value set after binding also blocks
                // editing and shows the protection toast instead.
                if (editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                } else {
                    if (controlindex == 8) {
                        jump(data);
                    } else {
                        jump2(data);
                    }
                }
            }
        });
        // Taps on any child line behave exactly like taps on the row; the item index is ignored
        // because the editor always receives every child column.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                } else {
                    if (controlindex == 8) {
                        jump(data);
                    } else {
                        jump2(data);
                    }
                }
            }
        });

        // && binds tighter than ||, so this reads as mode 1 OR (mode 2 AND a value exists),
        // matching the arrow rule above except that the icon is removed from the layout.
        if (editOption == 1 || editOption == 2 && !StringUtils.isEmpty(column.getColumn_name_value())) {
            ivRemove.setVisibility(View.GONE);
        } else {
            ivRemove.setVisibility(View.VISIBLE);
        }

        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the object-input path, every child column's value and unit key is blanked,
                // then the parent's, and notifyDataSetChanged then redraws the rows from the
                // cleared beans.
                if (controlindex == 8) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean bean : column.columns) {
                        bean.setColumn_name_value("");
                        bean.column_unit_key = "";
                    }
                    column.setColumn_name_value("");
                    column.column_unit_key = "";
                    sheetAdapter.notifyDataSetChanged();
                } else {
                    // When a warehouse callback is registered it owns the removal entirely and
                    // nothing is cleared here; without one, only the parent column is cleared.
                    if (sheetAdapter.onWarehouse != null) {
                        sheetAdapter.onWarehouse.onRemoveWarehouse();
                    } else {
                        column.setColumn_name_value("");
                        column.column_unit_key = "";
                        sheetAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Starts the warehouse editor. The cast requires context to be an Activity, or it throws
     * ClassCastException.
     */
    private void jump2(TransactionSheetForm.GroupsBean.ColumnsBean data) {
        Intent intent = new Intent(context, WarehouseEditActivity.class);
        intent.putExtra("menuWarehouse", "3");
        // Copies the child list into an ArrayList, because putParcelableArrayListExtra accepts
        // only that type.
        intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<>(data.columns));
        if (StringUtils.isEmpty(affairId)) {
            intent.putExtra("EXTRA_AFFAIR_ID", column.affair_id);
        } else {
            intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        }
        // The match condition is sent only when from_affair exists and its condition is non-empty;
        // otherwise the extra is absent.
        if (sheetAdapter.from_affair != null) {
            if (!StringUtils.isEmpty(sheetAdapter.from_affair.match_condition)) {
                intent.putExtra("EXTRA_MATCH_CONDITION", sheetAdapter.from_affair.match_condition);
            }
        }
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.WARE_HOUSE_AC);
    }

    /**
     * Starts the object-input editor with the child columns, the title and three position values:
     * this row's position plus the adapter's pos and posi. The result handler can use these to
     * find the row again.
     */
    private void jump(TransactionSheetForm.GroupsBean.ColumnsBean data) {
        Intent intent = new Intent(context, ObjectInputActivity.class);
        intent.putParcelableArrayListExtra("EXTRA_COLUMNS", new ArrayList<>(data.columns));
        intent.putExtra("EXTRA_TITLE", data.column_title);
        if (StringUtils.isEmpty(affairId)) {
            intent.putExtra("EXTRA_AFFAIR_ID", column.affair_id);
        } else {
            intent.putExtra("EXTRA_AFFAIR_ID", affairId);
        }
        intent.putExtra("EXTRA_REQUEST_POSITION", position);
        intent.putExtra("EXTRA_REQUEST_POS", sheetAdapter.getPos());
        intent.putExtra("EXTRA_REQUEST_POSI", sheetAdapter.getPosi());
        ((Activity) context).startActivityForResult(intent, TransactionSheetFormEditActivity.REQUEST_OBJECT_INPUT);
    }

    private void removeWarehouse() {}

    /**
     * Renders one child column per line. It adapts column.columns directly, so clearing those
     * beans and rebinding changes the text shown.
     */
    static class ObjectAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean> {
        public ObjectAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> mDatas) {
            super(context, R.layout.item_column_object, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, TransactionSheetForm.GroupsBean.ColumnsBean bean, int i) {
            // Required columns get a "*" prefix and others get two spaces, which keeps titles
            // roughly aligned.
            String search = "";
            if (bean.column_is_require == 1) {
                search += "*";
            } else {
                search += "  ";
            }
            String unit_value = "";
            if (bean.getSelectUnit() != null) {
                unit_value = bean.getSelectUnit().value;
            }
            // only pattern height and width show their unit
            if("花高".equals(bean.column_title) || "花宽".equals(bean.column_title)){
                // The unit follows the value with no space and only when the value is non-empty.
                // For example, required, value "12" and unit "cm" give "* <title>： 12cm".
                holder.setText(R.id.tvObject, search + " " + bean.column_title + "： " + bean.getColumn_name_value() + ((!StringUtils.isEmpty(bean.getColumn_name_value())) ? unit_value : ""));
            }else{
                holder.setText(R.id.tvObject, search + " " + bean.column_title + "： " + bean.getColumn_name_value());
            }
        }
    }
}
