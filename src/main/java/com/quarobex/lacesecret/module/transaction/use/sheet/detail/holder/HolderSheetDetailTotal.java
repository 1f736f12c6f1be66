/*
 * Shows and edits a detail column made of rows of sub-column values, plus a total for the whole
 * column. showData binds the title row, the row list, the unit picker and the add, delete, clear
 * and copy buttons. Every row is a string map in column.column_name_sub_list_mocdel, and the
 * holder, TotalAdapter and each row's TotalColumnAdapter all share it. TotalColumnAdapter writes
 * typed cells back into their row map, recomputes the row's calculated cell and refreshes the
 * total in tvValue. Row-changing buttons recompute the total, then notifyDataSetChanged, then
 * displayBtns, so the total, the list and the buttons stay in step.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail.holder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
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
import com.quavivio.library.utils.StringUtils;
import com.quavivio.library.utils.ToastUtil;
import com.quavivio.library.widget.MyHScrollView;
import com.quavivio.library.widget.MyScrollView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 明 细
 */
public class HolderSheetDetailTotal extends HolderSheetDetailSuper {

    /**
     * Shows the column total; the row adapters also get this view as allTotalView and rewrite it
     * after each cell edit or row delete.
     */
    public TextView tvValue;
    public MyHScrollView titleListView;
    public MyScrollView listView;
    public View llyContent;
    public TextView addView;
    public TextView deleteView;
    public TextView clearView;
    public TextView copyView;
    public TextView tvUnit;
    public ImageView ivChoose;
    public static String number = "";
    /**
     * Stored from showData; nothing in this class reads it back.
     */
    public int position;
    LinearLayout editView;
    /**
     * Created in showData after the button listeners are set; the listeners read this field only
     * when clicked, so showData must run before any click.
     */
    TotalAdapter objectAdapter;

    public HolderSheetDetailTotal(View contentView, Context context) {
        super(contentView, context);
        tvValue = (TextView) contentView.findViewById(R.id.tvValue);
        titleListView = (MyHScrollView) contentView.findViewById(R.id.titleListView);
        listView = (MyScrollView) contentView.findViewById(R.id.listView);
        llyContent = contentView.findViewById(R.id.llyContent);
        addView = (TextView) contentView.findViewById(R.id.ivRightAdd);
        deleteView = (TextView) contentView.findViewById(R.id.ivRightDelete);
        clearView = (TextView) contentView.findViewById(R.id.ivRightClear);
        copyView = (TextView) contentView.findViewById(R.id.ivRightCopy);
        tvUnit = (TextView) contentView.findViewById(R.id.tvUnit);
        ivChoose = (ImageView) contentView.findViewById(R.id.ivChoose);

        editView = (LinearLayout) contentView.findViewById(R.id.editView);
    }

    /**
     * Recomputes the total with restartCal and then shows column_name_value; if restartCal throws,
     * the exception is printed and the text keeps its old value.
     */
    public void totalStart() {
        try {
            column.restartCal();
            tvValue.setText(column.column_name_value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the last row has at least one key whose value is empty; a null or empty row list
     * counts as not empty, so a first row can always be added. Only the last row is checked, e.g.
     * rows [{a:1,b:}, {a:2,b:3}] give false.
     */
    public boolean lastIsEmpty() {
        if (column.column_name_sub_list_mocdel == null || column.column_name_sub_list_mocdel.size() == 0) {
            return false;
        }
        int lastPosition = column.column_name_sub_list_mocdel.size() - 1;
        HashMap<String, String> map = column.column_name_sub_list_mocdel.get(lastPosition);
        Set<String> keys = map.keySet();
        for (String key : keys) {
            String value = map.get(key);
            if (StringUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Guard for add and copy: shows a toast and returns true while the last row is incomplete.
     */
    public boolean checkCanNotAdd() {
        if (lastIsEmpty()) {
            ToastUtil.showToastTest("有数据未填写完整");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the soft keyboard for the list's window before the rows change under any focused cell.
     */
    private void hiddenKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
    }

    /**
     * Copy, delete and clear need rows, so they are hidden while the row list is null or empty;
     * add is never hidden here.
     */
    public void displayBtns() {
        if (column.column_name_sub_list_mocdel == null || column.column_name_sub_list_mocdel.size() == 0) {
            copyView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            clearView.setVisibility(View.GONE);
        } else {
            copyView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            clearView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the column to the views: sets edit-mode visibility, wires the row buttons, attaches
     * the row and title adapters and sets up the unit. readOnly hides the edit bar, locks every
     * cell and replaces the unit picker with text.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean column, final int position, boolean readOnly) {
        super.showData(column);
        this.position = position;
        column.reSetNum();
        if (readOnly) {
            editView.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.VISIBLE);
        }

        displayBtns();
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCanNotAdd()) {
                    return;
                }
                hiddenKeyboard();

                // A fresh map goes through initTotalColumnListMap before it is appended, then
                // reSetNum runs over the longer list.
                TransactionSheetForm.GroupsBean.MyParcelStringMap model = new TransactionSheetForm.GroupsBean.MyParcelStringMap();
                HolderSheetDetailTotal.this.column.initTotalColumnListMap(model);
                HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.add(model);
                HolderSheetDetailTotal.this.column.reSetNum();

                objectAdapter.notifyDataSetChanged();
                displayBtns();
            }
        });
        // Removes only the last row, then recomputes the total because that row may have held
        // values.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel == null || HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.size() == 0) {
                    return;
                }
                hiddenKeyboard();
                HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.remove(HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.size() - 1);

                totalStart();
                objectAdapter.notifyDataSetChanged();
                displayBtns();
            }
        });
        // Removes every row and recomputes the total over the now empty list.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenKeyboard();
                HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.clear();

                totalStart();
                objectAdapter.notifyDataSetChanged();
                displayBtns();
            }
        });
        // Appends a new row that takes over the last row's values; refused when there are no rows
        // or when the last row is incomplete.
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel == null || HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.size() == 0) {
                    ToastUtil.showToastTest("空数据无法复用");
                    return;
                }
                if (checkCanNotAdd()) {
                    return;
                }
                hiddenKeyboard();


                int lastPosition = HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.size() - 1;
                TransactionSheetForm.GroupsBean.MyParcelStringMap oldMap = HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.get(lastPosition);
                TransactionSheetForm.GroupsBean.MyParcelStringMap model = new TransactionSheetForm.GroupsBean.MyParcelStringMap();
                HolderSheetDetailTotal.this.column.initTotalColumnListMap(model);
                HolderSheetDetailTotal.this.column.column_name_sub_list_mocdel.add(model);
                HolderSheetDetailTotal.this.column.reSetNum();
                // Copies each of the old row's keys into the new row only where
                // initTotalColumnListMap left that key empty, so values already set in the new row
                // are kept. Example: old {a:5,b:7} and new {a:,b:1} give {a:5,b:1}.
                Set<String> keys = oldMap.keySet();
                for (String key : keys) {
                    String value = model.get(key);
                    if (StringUtils.isEmpty(value)) {
                        value = oldMap.get(key);
                        model.put(key, value);
                    }
                }

                // The copied row adds values, so the total is recomputed before the list and
                // buttons refresh.
                totalStart();
                objectAdapter.notifyDataSetChanged();
                displayBtns();
            }
        });
        // The adapter gets the column's own row list, so the button handlers change rows through
        // column and then only need notifyDataSetChanged.
        ArrayList<TransactionSheetForm.GroupsBean.MyParcelStringMap> listData = this.column.column_name_sub_list_mocdel;
        objectAdapter = new TotalAdapter(context, listData);
        // Each row item needs the column definition, the read-only flag and the total view to
        // build and wire its cells.
        objectAdapter.column = column;
        objectAdapter.readOnly = readOnly;
        objectAdapter.allTotalView = tvValue;
        listView.setAdapter(objectAdapter);


        //标题
        List<String> mdatas = new ArrayList<>();
        // Title cells use column_title in column.columns order, the same order TotalAdapter uses
        // for each row's cells.
        for (TransactionSheetForm.GroupsBean.ColumnsBean model : column.columns) {
            mdatas.add(model.column_title);
        }
        TotalColumnAdapterNoEdit adapter = new TotalColumnAdapterNoEdit(context, mdatas);
        titleListView.setAdapter(adapter);


        // Without a selected unit, the first unit is shown and its key is stored as the selection;
        // column_unit must then have at least one entry.
        if (this.column.getSelectUnit() != null) {
            tvUnit.setText(this.column.getSelectUnit().value);
        } else {
            tvUnit.setText(this.column.column_unit.get(0).value);
            this.column.column_unit_key = this.column.column_unit.get(0).key;
        }
        tvValue.setText(column.column_name_value);

        // In read-only mode the unit is appended to the total text instead of offered in a picker;
        // an empty total is shown without a unit.
        if (readOnly) {
            if (!StringUtils.isEmpty(column.column_name_value)) {
                tvValue.setText(column.column_name_value + " " + this.column.getSelectUnit().value);
            }
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Button titles follow column_unit order, so the ActionSheet index maps
                    // straight back into column_unit.
                    String[] btns = new String[HolderSheetDetailTotal.this.column.column_unit.size()];
                    for (int i = 0; i < HolderSheetDetailTotal.this.column.column_unit.size(); i++) {
                        btns[i] = HolderSheetDetailTotal.this.column.column_unit.get(i).value;
                    }
                    FragmentManager manager = ((AppCompatActivity) HolderSheetDetailTotal.this.context).getSupportFragmentManager();
                    new ActionSheet.Builder(HolderSheetDetailTotal.this.context, manager)//
                            .setOtherButtonTitles(btns)//
                            .setCancelableOnTouchOutside(true)//
                            .setCancelButtonTitle("取消")//
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Updates both the shown unit and the column's selection;
                                    // cancelling or dismissing changes neither.
                                    tvUnit.setText(HolderSheetDetailTotal.this.column.column_unit.get(index).value);
                                    HolderSheetDetailTotal.this.column.setSelectUnit(index);
                                }
                            })//
                            .show();
                }
            });
        }
    }

    /**
     * One list item per row map; each item holds a horizontal list of that row's cells.
     */
    static class TotalAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.MyParcelStringMap> {
        public TransactionSheetForm.GroupsBean.ColumnsBean column;
        public Boolean readOnly;

        public TextView allTotalView;

        public TotalAdapter(Context context, List<TransactionSheetForm.GroupsBean.MyParcelStringMap> mDatas) {
            super(context, R.layout.item_column_total, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, final TransactionSheetForm.GroupsBean.MyParcelStringMap mapData, final int position) {
            MyHScrollView listView = holder.getView(R.id.listView);
            List<String> mdatas = new ArrayList<>();
            // Cell text is read from the row map by each sub-column's column_name, in
            // column.columns order; a missing key yields a null cell.
            for (TransactionSheetForm.GroupsBean.ColumnsBean model : column.columns) {
                mdatas.add(mapData.get(model.column_name));
            }
            TotalColumnAdapter adapter = new TotalColumnAdapter(mContext, mdatas);
            // The row index is found by looking the map up in the shared list, and the cell
            // adapter uses it to write edits back into the row.
            adapter.position = column.column_name_sub_list_mocdel.indexOf(mapData);
            adapter.column = column;
            adapter.readOnly = readOnly;

            adapter.allTotalView = allTotalView;

            listView.setAdapter(adapter);

            if (readOnly) {
                holder.getView(R.id.layout_1).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.layout_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row at the adapter position, recomputes the total, shows it
                        // and redraws the list.
                        column.column_name_sub_list_mocdel.remove(position);
                        column.restartCal();
                        allTotalView.setText(column.column_name_value);
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * Renders one row's cells as EditTexts and writes edits back into the row map found at
     * position.
     */
    static class TotalColumnAdapter extends CommonAdapter<String> {
        public int position;
        /**
         * The cell of this row whose column_name equals calculation_total; set while binding and
         * rewritten when a calculation cell changes.
         */
        public EditText totalView;
        public TransactionSheetForm.GroupsBean.ColumnsBean column;
        public Boolean readOnly;

        public TextView allTotalView;

        public TotalColumnAdapter(Context context, List<String> mDatas) {
            super(context, R.layout.item_column_total_sub, mDatas);

        }

        @Override
        protected void convert(ViewHolder holder, String s, final int p) {
            final EditText valueView = holder.getView(R.id.valueView);
            valueView.setText(s);
            try {
                // Cell p belongs to sub-column p, so the cell list must follow column.columns
                // order; any exception while binding is swallowed, and the cell keeps only its
                // text.
                final TransactionSheetForm.GroupsBean.ColumnsBean sub = column.columns.get(p);
                // Cells are locked when the form is read-only, when the sub-column control is
                // ITEM_TOTAL_SUB, or when the control is negative. Locked cells allow 16 characters and
                // editable cells allow 8.
                if (readOnly || sub.column_control == TransactionSheetForm.ITEM_TOTAL_SUB || sub.column_control < 0) {
                    valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    valueView.setEnabled(false);
                    valueView.setHint("");
                } else {
                    valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    valueView.setEnabled(true);
                    if (sub.column_title != null) {
                        valueView.setHint(sub.column_title);
                    }
                }
                // Remembers the calculated cell so that an edit in another cell of the row can
                // show the new result there.
                if (column.column_branch_calculation != null && sub.column_name.equals(column.column_branch_calculation.calculation_total)) {
                    totalView = valueView;
                }
                valueView.setOnTouchListener(new View.OnTouchListener() {
                    // Lets the parent pass focus on to its children so the tapped EditText can
                    // take focus; returning false keeps the normal touch handling.
                    public boolean onTouch(View v, MotionEvent m) {
                        ViewGroup parent = (ViewGroup) valueView.getParent();

                        parent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        return false;
                    }

                });
                // The anonymous watcher needs the adapter itself to read position when the edit
                // happens.
                final TotalColumnAdapter adp = this;
                // Added after setText, so filling the cell on bind does not go through this
                // watcher.
                valueView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        final String inp = s.toString();
                        final HashMap<String, String> map = column.column_name_sub_list_mocdel.get(adp.position);
                        map.put(sub.column_name, inp);
                        // Only edits to a calculation column trigger recalculation; other cells
                        // just update the map.
                        if (column.column_branch_calculation != null && column.column_branch_calculation.calculation_column.contains(sub.column_name)) {
                            String shouldCal = "";
                            int len = 0;
                            // Builds an expression from every calculation column in column.columns
                            // order, joined by calculation_operator, with empty cells as 0.
                            // Example: columns a and b, operator *, a=3 and b empty give 3*0 with
                            // len 2.
                            for (TransactionSheetForm.GroupsBean.ColumnsBean model : column.columns) {
                                if (column.column_branch_calculation.calculation_column.contains(model.column_name)) {
                                    if (len != 0) {
                                        shouldCal += column.column_branch_calculation.calculation_operator;
                                    }
                                    if (!StringUtils.isEmpty(map.get(model.column_name))) {
                                        shouldCal += map.get(model.column_name);
                                    } else {
                                        shouldCal += "0";
                                    }
                                    len++;
                                }
                            }
                            try {
                                // With fewer than two calculation columns no expression is
                                // evaluated, and the calculated cell is cleared.
                                if (len > 1) {
                                    // SheetAdapter.opt evaluates the string; the result is cut to
                                    // two decimals with ROUND_DOWN, toward zero (2.567 becomes
                                    // 2.56, -2.567 becomes -2.56), before subZeroAndDot formats
                                    // it.
                                    String result = SheetAdapter.opt(shouldCal);
                                    result = CommonUtil.subZeroAndDot(String.valueOf(new BigDecimal(result).setScale(2, BigDecimal.ROUND_DOWN)));
                                    map.put(column.column_branch_calculation.calculation_total, result);
                                    totalView.setText(result);
                                } else {
                                    map.put(column.column_branch_calculation.calculation_total, "");
                                    totalView.setText("");
                                }
                                // The row result feeds the column total, so the total is
                                // recomputed after the row map is updated.
                                column.restartCal();
                                allTotalView.setText(column.column_name_value);
                            } catch (Exception e) {
                                // A failed evaluation or number parse leaves the calculated cell
                                // empty in both the map and the view.
                                map.put(column.column_branch_calculation.calculation_total, "");
                                totalView.setText("");
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } catch (Exception e) {
            }
        }

    }

    /**
     * Plain text cells for the title row of column titles.
     */
    static class TotalColumnAdapterNoEdit extends CommonAdapter<String> {


        public TotalColumnAdapterNoEdit(Context context, List<String> mDatas) {
            super(context, R.layout.item_column_total_sub_noedit, mDatas);

        }

        @Override
        protected void convert(ViewHolder holder, String s, final int p) {
            final TextView valueView = holder.getView(R.id.valueView);
            valueView.setText(s);
        }
    }

}
