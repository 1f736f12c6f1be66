/*
 * Displays and edits a sheet column whose data is a list of groups, each group holding rows of
 * values, with a per-row arithmetic result, a per-group total and an overall total. showData hands
 * the column's group list to GroupTotalAdapter, which gives each group a TotalAdapter over its
 * "column_name_sub_list" rows, which in turn gives each row a TotalColumnAdapter over its cell
 * values. Every level shares the same column bean and receives the overall total TextView, and the
 * row level also gets its group's total TextView. So an edit or a row change deep in the tree
 * calls column.reStartGroupTotalCal and then writes the new figures straight into those views.
 * Groups and rows are added or copied at the end of their lists, removed from the end, or cleared.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.MyHScrollView;
import com.quavivio.library.widget.MyScrollView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
分支算术合计  父视图
*/
public class HolderSheetDetailGroupTotal extends HolderSheetDetailSuper {

    public static String number = "";
    /**
     * Shows column.column_name_value, the overall total; it is also passed down as allTotalView so
     * the nested adapters refresh it after every recalculation.
     */
    public TextView tvValue;
    /**
     * Built anew in each showData call; the group buttons' listeners call notifyDataSetChanged on
     * it, so they rely on showData having run first.
     */
    GroupTotalAdapter objectAdapter;
    public MyScrollView listView;
    public View llyContent;
    public TextView addView;
    public TextView deleteView;
    public TextView clearView;
    public TextView tvUnit;
    public ImageView ivChoose;
    public int position;

    /**
     * editView holds the add, delete and clear controls and lineView is its divider; both are
     * hidden in read-only mode.
     */
    LinearLayout editView;
    View lineView;


    public HolderSheetDetailGroupTotal(View view, Context context) {
        super(view, context);
        tvValue = (TextView) view.findViewById(R.id.tvValue);
        listView = (MyScrollView) view.findViewById(R.id.listView);
        llyContent = view.findViewById(R.id.llyContent);
        addView = (TextView) view.findViewById(R.id.ivRightAdd);
        deleteView = (TextView) view.findViewById(R.id.ivRightDelete);
        clearView = (TextView) view.findViewById(R.id.ivRightClear);

        tvUnit = (TextView) view.findViewById(R.id.tvUnit);
        ivChoose = (ImageView) view.findViewById(R.id.ivChoose);
        editView = (LinearLayout) view.findViewById(R.id.editView);
        lineView = view.findViewById(R.id.line);
    }


    /**
     * Recomputes totals with a null argument, the form used after whole groups are deleted or
     * cleared, then shows the new overall value; any exception is printed and the shown text stays
     * as it was.
     */
    public void totalStart() {
        try {
            column.reStartGroupTotalCal(null);
            tvValue.setText(column.column_name_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports whether the last group has no rows yet. No groups gives false, and a last group
     * whose "column_name_sub_list" is null or empty gives true, so with two groups where the
     * second has zero rows the result is true.
     */
    public boolean lastIsEmpty() {
        if (column.getColumn_name_sub_list_group_mocdel() == null || column.getColumn_name_sub_list_group_mocdel().size() == 0) {
            return false;
        }
        ArrayList list = (ArrayList) column.getColumn_name_sub_list_group_mocdel().get(column.getColumn_name_sub_list_group_mocdel().size() - 1).get("column_name_sub_list");
        return (list == null || list.size() == 0);
    }


    /**
     * Blocks adding a new group while the newest one is still empty, showing a toast in that case;
     * returns true when the add must stop.
     */
    public boolean checkCanNotAdd() {
        if (lastIsEmpty()) {
            ToastUtil.showToastTest("有数据未填写完整");
            return true;
        }
        return false;
    }

    /**
     * Delete and clear act on existing groups, so both are shown only when the group list is
     * non-null and has at least one entry.
     */
    public void displayBtns() {
        if (column.getColumn_name_sub_list_group_mocdel() != null && column.getColumn_name_sub_list_group_mocdel().size() != 0) {
            deleteView.setVisibility(View.VISIBLE);
            clearView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
        }

    }

    /**
     * Binds the column's group list and unit and wires the group buttons; the listeners below read
     * the column and readOnly captured from this call.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, final int position, final boolean readOnly) {

        super.showData(column);
        this.position = position;

        // Called on the column before the views are bound; the add-group handler calls it again
        // after appending a group.
        column.reSetNum();

        // Read-only hides the whole edit bar and its divider; the same flag is handed to the
        // nested adapters below so they lock their inputs too.
        if (readOnly) {
            editView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }


        displayBtns();
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check comes first so no blank group is created, the keyboard is
                // closed before the list changes, and the new map is filled by
                // initTotalGroupItemColumnListMap before it is appended, so the adapter never
                // binds an uninitialised group.
                if (checkCanNotAdd()) return;
                TransactionSheetForm.GroupsBean.MyParcelObjectMap model = new TransactionSheetForm.GroupsBean.MyParcelObjectMap();
                hiddenKeyboard();
                //初始化一个 小组数据
                column.initTotalGroupItemColumnListMap(model);
                column.getColumn_name_sub_list_group_mocdel().add(model);
                column.reSetNum();
                objectAdapter.notifyDataSetChanged();
                displayBtns();

            }

        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete removes only the last group and returns at once when there are none;
                // totalStart then recomputes the overall total without the removed group before
                // the list redraws.
                if (column.getColumn_name_sub_list_group_mocdel() == null || column.getColumn_name_sub_list_group_mocdel().size() == 0) {
                    return;
                }
                hiddenKeyboard();
                column.getColumn_name_sub_list_group_mocdel().remove(column.getColumn_name_sub_list_group_mocdel().size() - 1);
                totalStart();
                objectAdapter.notifyDataSetChanged();
                displayBtns();

            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenKeyboard();
                // Clear empties every group at once, then recomputes totals and, through
                // displayBtns, hides the delete and clear buttons.
                column.getColumn_name_sub_list_group_mocdel().clear();
                totalStart();
                objectAdapter.notifyDataSetChanged();

                displayBtns();
            }
        });

        // The adapter receives the column's own group list, plus the column, the read-only flag
        // and the overall total view, which it passes on to each group's row adapter.
        ArrayList<TransactionSheetForm.GroupsBean.MyParcelObjectMap> dataList = this.column.getColumn_name_sub_list_group_mocdel();
        objectAdapter = new GroupTotalAdapter(context, dataList);
        objectAdapter.column = column;
        objectAdapter.readOnly = readOnly;
        objectAdapter.allTotalView = tvValue;
        listView.setAdapter(objectAdapter);


        // When no unit has been chosen, the first entry of column_unit is shown and its key stored
        // in column_unit_key, so column_unit must hold at least one entry; for units kg and g with
        // none selected, kg is shown and its key saved.
        if (this.column.getSelectUnit() != null) {
            tvUnit.setText(this.column.getSelectUnit().value);
        } else {
            tvUnit.setText(this.column.column_unit.get(0).value);

            this.column.column_unit_key = this.column.column_unit.get(0).key;
        }


        tvValue.setText(column.column_name_value);

        // In read-only mode the unit is appended to a non-empty value and the unit picker is
        // hidden; an empty value stays blank with no unit.
        if (readOnly) {
            if (!StringUtils.isEmpty(column.column_name_value))
                tvValue.setText(column.column_name_value + " " + this.column.getSelectUnit().value);

            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet lists each unit's value in column_unit order, so the index it
                    // returns maps straight back to column_unit and to setSelectUnit; the context
                    // must be an AppCompatActivity to supply the fragment manager.
                    String[]  titless = new String[column.column_unit.size()];
                    for (int i = 0; i < column.column_unit.size(); i++) {
                        titless[i]  = column.column_unit.get(i).value;
                    }

                    FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();

                    new ActionSheet.Builder(context, supportFragmentManager)
                            .setOtherButtonTitles(titless)
                            .setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                                    tvUnit.setText(column.column_unit.get(index).value);
                                    column.setSelectUnit(index);

                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }
                            }).show();

                }
            });
        }


    }


    /**
     * Closes the soft keyboard attached to the group list's window; each group-level button calls
     * this before changing the list.
     */
    private void hiddenKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
    }


    /**
     * Binds each row of a group, one Map per row, to a horizontal list of its cells; column,
     * readOnly, allTotalView, groupTotalView and groupItem must be set before the list is shown
     * because convert reads them all.
     */
    static class TotalAdapter extends CommonAdapter<Map> {
        public TransactionSheetForm.GroupsBean.ColumnsBean column;
        public TextView allTotalView;
        public Boolean readOnly;
        public TextView groupTotalView;
        public TransactionSheetForm.GroupsBean.MyParcelObjectMap groupItem;

        public TotalAdapter(Context context, List<Map> data) {
            super(context, R.layout.item_column_total, data);
        }

        @Override
        protected void convert(ViewHolder holder, final Map item, final int index) {
            final MyHScrollView listView = holder.getView(R.id.listView);
            List<String> data = new ArrayList<>();
            // Cells are taken in getGroupTotalColumns order, keeping only non-virtual columns that
            // the row holds; for columns [no (virtual), name, qty] and row {name: "A", qty: "2"},
            // the cells are "A" and "2".
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : column.getGroupTotalColumns()) {
                if (columnsBean.column_is_virtual == 0 && item.containsKey(columnsBean.column_name))
                    data.add(item.get(columnsBean.column_name).toString());
            }
            // Each row gets a new cell adapter whose editMap is the row map itself, so cell edits
            // write straight into the row.
            TotalColumnAdapter adapter = new TotalColumnAdapter(mContext, data);
            adapter.column = column;
            adapter.readOnly = readOnly;
            adapter.allTotalView = allTotalView;
            adapter.groupTotalView = groupTotalView;
            adapter.groupItem = groupItem;
            adapter.editMap = item;
            listView.setAdapter(adapter);

            if (readOnly) {
                holder.getView(R.id.layout_1).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.layout_1).setVisibility(View.VISIBLE);
                // Removes the row at this binding's index from the group's "column_name_sub_list",
                // recomputes the group, then refreshes the overall and group total views from the
                // recalculated values before redrawing.
                holder.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList list = (ArrayList) groupItem.get("column_name_sub_list");
                        list.remove(index);
                        column.reStartGroupTotalCal(groupItem);
                        allTotalView.setText(column.column_name_value);
                        groupTotalView.setText(groupItem.get(column.column_branch_calculation.calculation_group_total).toString());
                        notifyDataSetChanged();

                    }
                });
            }


        }
    }

    /**
     * Binds one row's cells as EditTexts; an edit to an operand cell rebuilds the row's formula,
     * writes the row result into editMap and into totalView, then triggers group and overall
     * recalculation.
     */
    static class TotalColumnAdapter extends CommonAdapter<String> {
        public TransactionSheetForm.GroupsBean.ColumnsBean column;
        public TextView allTotalView;
        public TextView groupTotalView;
        public Boolean readOnly;
        public Map editMap;
        public TransactionSheetForm.GroupsBean.MyParcelObjectMap groupItem;
        /**
         * The cell showing the row result; it is set while binding the cell whose column is
         * calculation_total, so it refers to whichever such cell was bound last, and the operand
         * cells' watchers write into it.
         */
        public EditText totalView;

        public TotalColumnAdapter(Context context, List<String> data) {
            super(context, R.layout.item_column_total_sub, data);
        }

        @Override
        protected void convert(ViewHolder holder, String titles, final int positon) {
            EditText tvTitle = holder.getView(R.id.valueView);
            tvTitle.setText(titles);
            try {
                // The cell at positon is paired with the column at the same index of
                // getGroupTotalColumns(); any exception while binding is printed and leaves the
                // cell with just its text.
                final TransactionSheetForm.GroupsBean.ColumnsBean collumn = column.getGroupTotalColumns().get(positon);

                // Cells are locked in read-only mode, for ITEM_TOTAL_SUB columns and for negative
                // column_control values, with a 16-character limit; editable cells are limited to
                // 8 characters and hinted with the column title.
                if (readOnly || collumn.column_control == TransactionSheetForm.ITEM_TOTAL_SUB || collumn.column_control < 0) {
                    tvTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    tvTitle.setEnabled(false);
                    tvTitle.setHint("");
                } else {
                    tvTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    tvTitle.setEnabled(true);
                    if (collumn.column_title != null) {
                        tvTitle.setHint(collumn.column_title);
                    }
                    // Only the calculation total and the operand columns keep the layout's own
                    // input type; any other editable cell, or every editable cell when there is no
                    // branch calculation, is switched to plain text.
                    if (column.column_branch_calculation == null || (!column.column_branch_calculation.calculation_total.equals(collumn.column_name) && !column.column_branch_calculation.calculation_column.contains(collumn.column_name))) {
                        tvTitle.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }

                if (column.column_branch_calculation != null && collumn.column_name.equals(column.column_branch_calculation.calculation_total)) {
                    totalView = tvTitle;
                }

                // Letting the parent give focus to descendants lets the touched EditText take
                // focus inside the scrolling list; returning false leaves the normal touch
                // handling in place.
                tvTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        ViewGroup p = (ViewGroup) v.getParent();
                        p.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return false;
                    }
                });

                tvTitle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit is stored in the row map under the cell's column name,
                        // whether or not it feeds the calculation.
                        String value = s.toString();
                        editMap.put(collumn.column_name, value);
                        //总计数据发生变化
                        if (TotalColumnAdapter.this.column.column_branch_calculation != null && TotalColumnAdapter.this.column.column_branch_calculation.calculation_column.contains(collumn.column_name)) {
                            // The formula walks column.columns in order, not calculation_column
                            // order, joining each operand's row value with calculation_operator
                            // and using "0" for an empty value; with operands a="3" and b="" and
                            // operator "+", the string is "3+0".
                            String operationSub = "";
                            int operationSubCount = 0;
                            //算术公式字符串
                            for (TransactionSheetForm.GroupsBean.ColumnsBean column : TotalColumnAdapter.this.column.columns) {
                                if (TotalColumnAdapter.this.column.column_branch_calculation.calculation_column.contains(column.column_name)) {

                                    if (operationSubCount != 0)
                                        operationSub += TotalColumnAdapter.this.column.column_branch_calculation.calculation_operator;

                                    if (!StringUtils.isEmpty(editMap.get(column.column_name).toString())) {
                                        operationSub += editMap.get(column.column_name);
                                    } else {
                                        operationSub += "0";
                                    }
                                    operationSubCount++;
                                }
                            }
                            try {
                                // Fewer than two operands gives no formula, so the row result is
                                // cleared; otherwise SheetAdapter.opt evaluates the string and the
                                // result is cut to two decimals with ROUND_DOWN, so 2.678 becomes
                                // 2.67, before CommonUtil.subZeroAndDot formats it.
                                if (operationSubCount > 1) {
                                    //总计数据
                                    String totalVlue = SheetAdapter.opt(operationSub);
                                    BigDecimal bigDecimal = new BigDecimal(totalVlue);

                                    String decimalValue = CommonUtil.subZeroAndDot(String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_DOWN)));
                                    editMap.put(TotalColumnAdapter.this.column.column_branch_calculation.calculation_total, decimalValue);
                                    totalView.setText(decimalValue);
                                } else {
                                    editMap.put(TotalColumnAdapter.this.column.column_branch_calculation.calculation_total, "");
                                    totalView.setText("");
                                }
                                //重新计算合计总值
                                column.reStartGroupTotalCal(groupItem);
                                // The group and overall totals are recomputed only after the row
                                // result is stored in editMap, so the recalculation runs on the
                                // updated row; groupTotalView shows the group's
                                // calculation_group_total entry.
                                groupTotalView.setText(groupItem.get(TotalColumnAdapter.this.column.column_branch_calculation.calculation_group_total).toString());
                                allTotalView.setText(column.column_name_value);
                            } catch (Exception e) {
                                // If building or evaluating the formula throws, for example
                                // because opt or BigDecimal cannot parse the value, the row result
                                // is stored as empty and the group and overall totals are still
                                // recomputed.
                                editMap.put(TotalColumnAdapter.this.column.column_branch_calculation.calculation_total, "");
                                //重新计算合计总值
                                column.reStartGroupTotalCal(groupItem);
                                groupTotalView.setText(groupItem.get(TotalColumnAdapter.this.column.column_branch_calculation.calculation_group_total).toString());
                                allTotalView.setText(column.column_name_value);
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Binds each group: its number and group total, a header of column titles, the group's rows
     * through TotalAdapter, and buttons to add, copy, delete and clear rows in that group.
     */
    static class GroupTotalAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.MyParcelObjectMap> {
        public TransactionSheetForm.GroupsBean.ColumnsBean column;
        public Boolean readOnly;
        public TextView allTotalView;

        public GroupTotalAdapter(Context context, List<TransactionSheetForm.GroupsBean.MyParcelObjectMap> data) {
            super(context, R.layout.item_transaction_sheet_group_total_item, data);
        }


        @Override
        protected void convert(ViewHolder holder, final TransactionSheetForm.GroupsBean.MyParcelObjectMap item, final int index) {

            final MyHScrollView listView1 = holder.getView(R.id.titleListView);
            final MyScrollView listView = holder.getView(R.id.listView);

            TextView tvNum = holder.getView(R.id.tvNum);
            TextView tvNumValue = holder.getView(R.id.tvNumValue);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            final TextView tvValue = holder.getView(R.id.tvValue);

            holder.getView(R.id.llyContent);
            TextView addView = holder.getView(R.id.ivRightAdd);
            final TextView deleteView = holder.getView(R.id.ivRightDelete);
            final TextView clearView = holder.getView(R.id.ivRightClear);
            final TextView ivRightCopy = holder.getView(R.id.ivRightCopy);

            LinearLayout editView = holder.getView(R.id.editView);
            View lineView = holder.getView(R.id.line);

            // The first virtual column in column.columns receives the 1-based group number,
            // written into the group map as well as shown, so the first group gets "1"; a later
            // virtual column named calculation_group_total shows the group's total, and
            // non-virtual columns are skipped.
            boolean isFirstVirtual = true;
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : column.columns) {
                if (columnsBean.column_is_virtual == 0) continue;

                if (isFirstVirtual) {
                    item.put(columnsBean.column_name, (index + 1) + "");
                    tvNum.setText(columnsBean.column_title + ":  ");
                    tvNumValue.setText((index + 1) + "");
                    isFirstVirtual = false;
                    continue;
                }

                if (columnsBean.column_name.equals(column.column_branch_calculation.calculation_group_total)) {
                    tvTitle.setText(columnsBean.column_title + ":  ");
                    tvValue.setText(item.get(column.column_branch_calculation.calculation_group_total).toString());
                }
            }


            if (readOnly) {
                editView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                editView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }


            // Row buttons are set from the group's current rows now and again after every change,
            // since copy, delete and clear are shown only when the group has rows.
            displayGroupItemBtns(item, deleteView, clearView, ivRightCopy);
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new row starts empty for the calculation total and operand columns and
                    // copies every other group-total column from the group's last row; with
                    // previous row {name: "X", qty: "2", amount: "6"} where qty and amount are in
                    // the calculation, the new row is {name: "X", qty: "", amount: ""}. A group
                    // without a row list is left unchanged.
                    ArrayList<LinkedTreeMap> mapArrayList = (ArrayList<LinkedTreeMap>) item.get("column_name_sub_list");
                    if (mapArrayList == null) return;
                    //第二次重复上次操作。   保存运算值
                    LinkedTreeMap secondItem = new LinkedTreeMap();

                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : column.getGroupTotalColumns()) {
                        //对 小组合计数
                        if (column.column_branch_calculation.calculation_total.equals(columnsBean.column_name) || column.column_branch_calculation.calculation_column.contains(columnsBean.column_name)) {
                            secondItem.put(columnsBean.column_name, "");
                        } else {
                            if (mapArrayList.size() > 0) {
                                //上一次。  默认那啥都行
                                Map linkedTreeMap = mapArrayList.get(mapArrayList.size() - 1);
                                secondItem.put(columnsBean.column_name, linkedTreeMap.get(columnsBean.column_name));
                            } else {
                                secondItem.put(columnsBean.column_name, "");
                            }
                        }
                    }

                    mapArrayList.add(secondItem);
                    // After the row list changes, the group is recalculated before its total and
                    // the overall total are read back into the views, and the rows are redrawn.
                    column.reStartGroupTotalCal(item);
                    item.put("", column.column_branch_calculation.calculation_group_total);

                    tvValue.setText(item.get(column.column_branch_calculation.calculation_group_total).toString());
                    allTotalView.setText(column.column_name_value);
                    notifyDataSetChanged();
                    displayGroupItemBtns(item, deleteView, clearView, ivRightCopy);
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes only the group's last row and does nothing when the group has none.
                    ArrayList<LinkedTreeMap> mapArrayList = (ArrayList<LinkedTreeMap>) item.get("column_name_sub_list");
                    if (mapArrayList == null) return;
                    if (mapArrayList.size() > 0) {

                        mapArrayList.remove(mapArrayList.size() - 1);
                        column.reStartGroupTotalCal(item);
                        item.put("", column.column_branch_calculation.calculation_group_total);

                        tvValue.setText(item.get(column.column_branch_calculation.calculation_group_total).toString());
                        allTotalView.setText(column.column_name_value);
                        notifyDataSetChanged();
                        displayGroupItemBtns(item, deleteView, clearView, ivRightCopy);
                    }

                }
            });


            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties the group's rows and recalculates, so the group and overall total
                    // views match the empty group.
                    ArrayList<LinkedTreeMap> mapArrayList = (ArrayList<LinkedTreeMap>) item.get("column_name_sub_list");
                    if (mapArrayList == null) return;
                    mapArrayList.clear();
                    column.reStartGroupTotalCal(item);
                    item.put("", column.column_branch_calculation.calculation_group_total);
                    tvValue.setText(item.get(column.column_branch_calculation.calculation_group_total).toString());
                    allTotalView.setText(column.column_name_value);
                    notifyDataSetChanged();
                    displayGroupItemBtns(item, deleteView, clearView, ivRightCopy);

                }
            });

            ivRightCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copy refuses with a toast when the column has no groups, and also when the
                    // group's last row has any empty value; an empty row list passes that check.
                    if (column.getColumn_name_sub_list_group_mocdel() == null || column.getColumn_name_sub_list_group_mocdel().size() == 0) {
                        ToastUtil.showToastTest("空数据无法复用");
                        return;
                    }

                    //已经达到了total 最大上线
                    if (checkGroupItemCanNotAdd(item)) return;

                    ArrayList<LinkedTreeMap> mapArrayList = (ArrayList<LinkedTreeMap>) item.get("column_name_sub_list");
                    if (mapArrayList == null) {
                        displayGroupItemBtns(item, deleteView, clearView, ivRightCopy);
                        return;
                    }


                    //第二次重复上次操作。   保存运算值
                    LinkedTreeMap secondItem = new LinkedTreeMap();

                    // Unlike add, copy takes every group-total column from the last row, operands
                    // and result included, so the new row repeats the last one exactly; with no
                    // previous row the new row has no keys.
                    for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : column.getGroupTotalColumns()) {

                        if (mapArrayList.size() > 0) {
                            //上一次。  默认那啥都行
                            Map linkedTreeMap = mapArrayList.get(mapArrayList.size() - 1);
                            secondItem.put(columnsBean.column_name, linkedTreeMap.get(columnsBean.column_name));
                        }

                    }


                    mapArrayList.add(secondItem);
                    column.reStartGroupTotalCal(item);
                    item.put("", column.column_branch_calculation.calculation_group_total);

                    tvValue.setText(item.get(column.column_branch_calculation.calculation_group_total).toString());
                    allTotalView.setText(column.column_name_value);
                    notifyDataSetChanged();
                    displayGroupItemBtns(item, deleteView, clearView, ivRightCopy);


                }
            });

            // Header titles come from non-virtual group-total columns in the same order
            // TotalAdapter uses for row cells, so titles line up with cell values when each row
            // holds every such column.
            List<String> data1 = new ArrayList<>();
            for (TransactionSheetForm.GroupsBean.ColumnsBean columnsBean : column.getGroupTotalColumns()) {
                if (columnsBean.column_is_virtual == 0) {
                    data1.add(columnsBean.column_title);
                }
            }

            HolderSheetDetailTotal.TotalColumnAdapterNoEdit adapter = new HolderSheetDetailTotal.TotalColumnAdapterNoEdit(mContext, data1);
            listView1.setAdapter(adapter);


            // The row adapter gets this group's own row list and its group-total TextView, so row
            // edits and deletions update this group's shown total.
            ArrayList<Map> dataList = (ArrayList<Map>) item.get("column_name_sub_list");

            TotalAdapter adapter1 = new TotalAdapter(mContext, dataList);
            adapter1.column = column;
            adapter1.groupItem = item;
            adapter1.readOnly = readOnly;
            adapter1.allTotalView = allTotalView;
            adapter1.groupTotalView = tvValue;
            listView.setAdapter(adapter1);


        }


        //显示。隐藏按钮
        public void displayGroupItemBtns(TransactionSheetForm.GroupsBean.MyParcelObjectMap item, TextView deleteView, TextView clearView, TextView ivRightCopy) {
            // Copy, delete and clear are shown together only when the group has at least one row;
            // a null or empty list hides all three.
            ArrayList<LinkedTreeMap> mapArrayList = (ArrayList<LinkedTreeMap>) item.get("column_name_sub_list");
            if (mapArrayList == null || mapArrayList.size() == 0) {
                ivRightCopy.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                clearView.setVisibility(View.GONE);
            } else {
                ivRightCopy.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.VISIBLE);
            }
        }

        //是否 可以继续添加
        public boolean checkGroupItemCanNotAdd(TransactionSheetForm.GroupsBean.MyParcelObjectMap item) {
            // Returns true, after a toast, when the group's last row has an empty value, which
            // stops a copy.
            if (lastGroupItemIsEmpty(item)) {
                ToastUtil.showToastTest("有数据未填写完整");
                return true;
            }
            return false;
        }

        //最后一个数据是否为空
        public boolean lastGroupItemIsEmpty(TransactionSheetForm.GroupsBean.MyParcelObjectMap item) {
            // A group with no rows counts as not empty; otherwise each value of the last row is
            // checked with StringUtils.isEmpty on its string form, so a last row {name: "X", qty:
            // ""} returns true.
            ArrayList<LinkedTreeMap> mapArrayList = (ArrayList<LinkedTreeMap>) item.get("column_name_sub_list");
            if (mapArrayList == null || mapArrayList.size() == 0) {
                return false;
            } else {
                Map linkedTreeMap = mapArrayList.get(mapArrayList.size() - 1);
                Set set = linkedTreeMap.keySet();
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Object key = it.next();
                    if (StringUtils.isEmpty(linkedTreeMap.get(key).toString())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
