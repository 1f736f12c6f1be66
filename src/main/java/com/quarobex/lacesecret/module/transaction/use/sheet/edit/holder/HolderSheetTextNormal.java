/*
 * Binds one form column to a list row as a single text field, with an optional unit label that
 * opens a picker and, for warehouse columns, a check icon. showData takes the column, the adapter
 * and the row list, picks an input type, and uses editOption and the column's non-editable flag to
 * decide whether the field is read-only. It then sets up the unit label. Editable fields attach
 * MyTextWatcher only while focused. Each edit writes the text back to the column and asks the
 * shared SheetAdapter to rerun formulas, net cost, synchronized columns and the time-based number.
 * showData must run before any listener fires, since the listeners read the fields it sets.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit.holder;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.FastInfobean;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.SheetAdapter;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HolderSheetTextNormal extends HolderSheetSuper {
    SheetAdapter sheetAdapter;
    FastInfobean.ConditionBean calculationNetCost;//净成本金额
    FastInfobean.ConditionBean start_the_defaults;//时间并单号
    List<CalculationBean> calculationBeans;//计算方式
    public EditText etValue;
    public TextView tvUnit;
    public ImageView ivChoose;
    /**
     * Row index into datas: the touch listener stores it as the column's editPosition, and the
     * watcher passes datas.get(position) to the calculations.
     */
    public int position;
    Boolean isSelectunit = false;
    public static View convertView1;
    ListView listView;
    TransactionSheetForm.SynchronousColumn synchronous_column;//联动公式

    public MyTextWatcher myTextWatcher;
    private Handler mHandler = new Handler();
    ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> datas;
    ViewGroup viewGroup;

    public HolderSheetTextNormal(View view, Context
            context) {
        super(view, context);
        etValue = view.findViewById(R.id.etValue);
        tvUnit = view.findViewById(R.id.tvUnit);
        ivChoose = view.findViewById(R.id.ivChoose);
    }

    /**
     * Runs on every bind, so a recycled holder gets fresh click, touch, focus and unit listeners
     * that capture the new data. The only exception is myTextWatcher, which is created once per
     * holder and then reused.
     */
    public void showData(final TransactionSheetForm.GroupsBean.ColumnsBean data, int pos, int editOption, SheetAdapter sheetAdapter, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, List<CalculationBean> calculationBeans, ListView
            listView, ViewGroup viewGroup) {
        super.showData(data);
        position = pos;
        // Shallow copy: the list is new but its column objects are the caller's. The editPosition
        // resets and the calculations below therefore change the same columns the caller holds.
        this.datas = new ArrayList<>(datas);
        this.viewGroup = viewGroup;
        this.calculationBeans = calculationBeans;
        // Formula settings are read from the adapter at bind time, and the watcher later uses
        // these captured references.
        synchronous_column = sheetAdapter.synchronous_column;
        this.calculationNetCost = sheetAdapter.getCalculation_net_cost();
        this.start_the_defaults = sheetAdapter.getStart_the_defaults();
        this.sheetAdapter = sheetAdapter;
        this.listView = listView;
        tvUnit.setVisibility(View.VISIBLE);
        etValue.setEnabled(true);
        if (column.column_rule != null)
            etValue.setHint(column.column_rule.tips);


        // Raw stored value. The editOption branches below may replace it with the value plus a
        // unit label.
        etValue.setText(column.getColumn_name_value());
        //判断列类型——数字、金额、日期、自动编号
        if (data.column_control == TransactionSheetForm.ITEM_DOCUMENTARY_ID) etValue.setInputType(InputType
                .TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (!data.isWarehouse) {
            ivChoose.setVisibility(View.GONE);
        } else {
            ivChoose.setVisibility(View.VISIBLE);
            if (data.isIscheck)
                ivChoose.setImageResource(R.mipmap
                        .icon_choose02_2x);
            else
                ivChoose.setImageResource(R.mipmap
                        .icon_choose01_2x);
            // Flips isIscheck on the bound data and swaps the icon to match. Nothing is reported
            // to the adapter.
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isIscheck) {
                        ivChoose.setImageResource(R.mipmap
                                .icon_choose01_2x);
                        data.isIscheck = false;
                    } else {
                        ivChoose.setImageResource(R.mipmap
                                .icon_choose02_2x);
                        data.isIscheck = true;
                    }
                }
            });
        }

        // Warehouse unit columns always get a decimal keyboard. Otherwise double and integer types
        // get one and any other type gets plain text, while a null column_type keeps whatever type
        // was set above.
        if (column.column_control == TransactionSheetForm.ITEM_WARE_HOUSE_UNIT) {
            etValue.setInputType(InputType
                    .TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (column.column_type != null) {//判断列类型——数字、金额、日期、自动编号
            if (column.column_type.key.equals("double") || column.column_type
                    .key.equals("integer")) {
                etValue.setInputType(InputType
                        .TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                etValue.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        if (editOption == 1) {//（无数据，新建交易，编辑）——有单位
            if (!ListUtils.isEmpty(column.column_unit)) {
                // Appends the unit whose key matches column_unit_key and stops. Each non-matching
                // unit rewrites the text with the first unit, so a key that matches nothing ends
                // with the first unit. Example: value "12", units m→米 and kg→公斤, key "kg": the
                // first pass writes "12米", the second writes "12公斤" and breaks.
                for (TransactionSheetForm.GroupsBean.ColumnsBean
                       .ColumnUnitBean bean : column.column_unit
                ) {
                    if (column.column_unit_key.equals(bean.key)) {
                        etValue.setText(column.getColumn_name_value() + bean
                                .value);
                        break;
                    } else {
                        etValue.setText(column.getColumn_name_value() + column
                                .column_unit.get(0).value);
                    }
                }
            }
            // Not focusable and given no click listener in this branch, so the field only displays
            // the text.
            etValue.setFocusable(false);
            etValue.setFocusableInTouchMode(false);
            tvUnit.setVisibility(View.INVISIBLE);
        } else if (editOption == 2 && !StringUtils.isEmpty(column
                .getColumn_name_value())) {//（有数据，预览值,编辑）——没有(有)单位 存储字段为：column.column_name_value
            if (!ListUtils.isEmpty(column.column_unit)) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean
                        .ColumnUnitBean bean : column.column_unit
                ) {
                    if (column.column_unit_key.equals(bean.key)) {
                        etValue.setText(column.getColumn_name_value() + bean
                                .value);
                        break;
                    } else {
                        etValue.setText(column.getColumn_name_value() + column
                                .column_unit.get(0).value);
                    }
                }
            }
            tvUnit.setVisibility(View.INVISIBLE);
            etValue.setFocusable(false);
            etValue.setFocusableInTouchMode(false);
            // Read-only because a value already exists, so a tap only shows the data-protection
            // toast.
            etValue.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Toast.makeText(context, "数据保护", Toast.LENGTH_SHORT).show();
                }
            });

        } else {//添加交易
            //是否禁止编辑 0：可编辑，1：不可编辑
            if (column.column_non_editable != null && column
                    .column_non_editable.equals("1")) {
                if (!ListUtils.isEmpty(column.column_unit)) {
                    for (TransactionSheetForm.GroupsBean.ColumnsBean
                            .ColumnUnitBean bean : column.column_unit
                    ) {
                        if (column.column_unit_key.equals(bean.key)) {
                            etValue.setText(column.getColumn_name_value() + bean
                                    .value);
                            break;
                        } else {
                            etValue.setText(column.getColumn_name_value() +
                                    column.column_unit.get(0).value);
                        }
                    }
                }
                tvUnit.setVisibility(View.INVISIBLE);
                etValue.setFocusable(false);
                etValue.setFocusableInTouchMode(false);
                // Without a message the field stays read-only and a tap does nothing.
                if (column.column_non_editable_message != null) {
                    etValue.setOnClickListener(new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View v) {
                            Toast.makeText(context, column
                                    .column_non_editable_message, Toast
                                    .LENGTH_SHORT).show();
                        }
                    });
                }

            } else {
                etValue.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //请注意这里，返回值一定要为false，否则无法获取焦点
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (listView != null) {
                                listView.setDescendantFocusability(ViewGroup
                                        .FOCUS_BEFORE_DESCENDANTS);//加上这句即可
                            }
                            // Clears editPosition on every row, then marks only this column with
                            // its index, so at most one column in the list is flagged as being
                            // edited.
                            for (TransactionSheetForm.GroupsBean.ColumnsBean
                                    item : datas) {
                                item.editPosition = -1;
                            }
                            column.editPosition = position;
                        }
                        return false;
                    }
                });
                etValue.setFocusable(true);
                etValue.setFocusableInTouchMode(true);

                // Setting a click listener makes the view clickable, so setClickable(false) must
                // come after it. Reversing the two lines would leave the field clickable.
                etValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                etValue.setClickable(false);

                // The watcher is attached only while the field has focus, so setText calls made
                // during binding do not write back to the column or trigger recalculation. Reusing
                // the one instance lets removeTextChangedListener detach exactly what was added.
                etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText view = (EditText) v;
                        if (hasFocus) {
                            if (myTextWatcher == null)
                                myTextWatcher = new MyTextWatcher();

                            view.addTextChangedListener(myTextWatcher);
                        } else {
                            if (myTextWatcher != null)
                                view.removeTextChangedListener(myTextWatcher);
                        }
                    }
                });
            }
        }

        // Shown again here so the unit block below alone decides the final visibility, overriding
        // the INVISIBLE set in the branches above.
        tvUnit.setVisibility(View.VISIBLE);

        //单位
        if (ListUtils.isEmpty(column.column_unit)) {
            //隐藏单位按钮
            tvUnit.setVisibility(View.INVISIBLE);
        } else {
            if (editOption == 1) {
                tvUnit.setVisibility(View.INVISIBLE);
            } else if (editOption == 2 && !StringUtils.isEmpty(column
                    .getColumn_name_value())) {
                tvUnit.setVisibility(View.INVISIBLE);
            } else if (column.column_non_editable != null && column
                    .column_non_editable.equals("1")) {
                tvUnit.setVisibility(View.INVISIBLE);
            } else {
                // Prefers the column's selected unit and otherwise falls back to the first unit.
                // Either way it writes that unit's key back to column_unit_key, so the key always
                // matches the displayed label.
                if (column.getSelectUnit() != null) {
                    tvUnit.setText(column.getSelectUnit().value);
                    column.column_unit_key = column.getSelectUnit().key;
                } else {
                    tvUnit.setText(column.column_unit.get(0).value);
                    column.column_unit_key = column.column_unit.get(0).key;
                }
                //判断列类型——数字、金额、日期、自动编号
                if (column.column_control == TransactionSheetForm.ITEM_WARE_HOUSE_UNIT && !StringUtils.isEmpty
                        (column.column_unit_key)) {//说明 列单位 kg 数值必须为浮点型
                    // setInputType installs a text key listener, and setRawInputType then changes
                    // only the type sent to the keyboard. The field shows a numeric keyboard but
                    // still accepts any text.
                    if ("kg/yard".equals(column.column_unit_key)) {
                        etValue.setInputType(InputType.TYPE_CLASS_TEXT);
                        etValue.setRawInputType(InputType
                                .TYPE_CLASS_NUMBER | InputType
                                .TYPE_NUMBER_FLAG_DECIMAL);
                    }
                }

                // The picker opens only when the column is not protected by existing data and its
                // unit is not locked. In every other case the click listener is cleared so a
                // recycled label does not keep an old picker.
                if ((editOption != 2 || StringUtils.isEmpty(column.getColumn_name_value()))
                        && !"1".equals(data.column_unit_non_editable)) {
                    tvUnit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            String[] array = new String[column.column_unit
                                    .size()];
                            for (int i = 0; i < column.column_unit.size(); i++)
                                array[i] = column.column_unit.get(i).value;
                            new AlertView(null, null, "取消", null, array,
                                    context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                                public void onItemClick(Object o, int position) {
                                    // Negative positions are ignored, so nothing changes.
                                    if (position < 0) return;
                                    isSelectunit = true;
                                    tvUnit.setText(column.column_unit.get
                                            (position).value);
                                    String unit_key = column.column_unit.get
                                            (position).key;
                                    column.setSelectUnit(position);
                                    //判断列类型——数字、金额、日期、自动编号
                                    if (column.column_control == TransactionSheetForm.ITEM_WARE_HOUSE_UNIT &&
                                            !StringUtils.isEmpty(unit_key)) {//说明 列单位 kg 数值必须为浮点型
                                        // Choosing any other unit restores the plain decimal type,
                                        // which undoes the text key listener set for kg/yard.
                                        if ("kg/yard".equals(unit_key)) {
                                            etValue.setInputType(InputType.TYPE_CLASS_TEXT);
                                            etValue.setRawInputType(InputType
                                                    .TYPE_CLASS_NUMBER | InputType
                                                    .TYPE_NUMBER_FLAG_DECIMAL);
                                        } else {
                                            etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                    }
                                    // Tells the adapter about the new unit key for this column
                                    // name so it can update the unit and the linked values.
                                    sheetAdapter.updateUnit(column
                                            .column_name, column
                                            .column_unit.get(position).key);
                                    sheetAdapter.SynchroValueAndUnit(column
                                            .column_name, column
                                            .column_unit.get(position).key);
                                }
                            }).show();
                        }
                    });
                } else {
                    tvUnit.setOnClickListener(null);
                }
            }
        }
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int
                count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Marks the value as typed by hand and stores the raw text with no unit attached.
            column.input_mode = 1;//真实值手动输入
            column.column_name_value = s.toString();
            // Formulas run only when the adapter supplied calculation rules, and they use this row
            // from the copied list.
            if (!ListUtils.isEmpty(calculationBeans))
                SheetAdapter.setCalculations(calculationBeans, datas, datas
                        .get(position), sheetAdapter, null);
            //calculationNetCost 净成本金额
            if (calculationNetCost != null) {
                // There is no break, so setCalculationNet runs once for each net-cost condition
                // that names this column.
                for (FastInfobean.Condition condition :
                        calculationNetCost.condition) {
                    if (condition.column_name.equals(column.column_name)) {//影响计算公式
                        sheetAdapter.setCalculationNet();
                    }
                }
            }
            // Pushes the new text to synchronized columns on every change, with an empty third
            // argument.
            sheetAdapter.setSynchronousValue(column.column_name, s.toString(), "");
            //start_the_defaults 时间 生成单号
            if (start_the_defaults != null) {
                // Refreshes the time-based number when a condition names this column. A required
                // condition leaves it off while the value is empty, but the loop keeps checking
                // later matching conditions. Example: clearing a required column leaves updateTime
                // false, so updateTime() is not called.
                boolean updateTime = false;
                for (FastInfobean.Condition condition :
                        start_the_defaults.condition) {
                    if (condition.column_name.equals(column.column_name)) {
                        updateTime = true;
                        if ("1".equals(condition.column_is_require) &&
                                StringUtils.isEmpty(column.column_name_value))
                            updateTime = false;
                        if (updateTime)
                            break;
                    }
                }
                if (updateTime) {
                    sheetAdapter.updateTime();
                }
            }
        }
    }
}
