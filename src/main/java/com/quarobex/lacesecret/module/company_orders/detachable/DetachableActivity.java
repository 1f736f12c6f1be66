/*
 * Lets the user split a source record's detachable fields across several orders, then save the
 * split. The top list shows the source's columns through a SheetAdapter with unit picking enabled.
 * The lower list shows one card per order, and each card has its own nested SheetAdapter kept in
 * `adapters` at the same index as the card. The presenter fills the screen through showValue, adds
 * chosen orders through addList and calls success after saving. Edits are written straight into
 * the shared column beans, and formula results are recomputed as the user types. The remainder
 * button subtracts every order's share from the source values.
 */
package com.quarobex.lacesecret.module.company_orders.detachable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.alertview.AlertView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.listener.OnMultiClickListener;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.DetachableBean;
import com.quarobex.lacesecret.module.bean.Step;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.company_orders.OrderChoose.OrdersChooseActivity;
import com.quarobex.lacesecret.utils.CommonUtil;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the DetachableView callback target: the presenter pushes the loaded bean, appended
 * orders and save completion back through showValue, addList and success.
 */
public class DetachableActivity extends QuavivioBaseActivity<DetachableView, DetachablePresenter> implements DetachableView {


    /**
     * Request code for the order chooser; onActivityResult handles only this code.
     */
    public static final int REQUEST_ADD = 1;
    @BindView(R.id.topBar)
    TopBar topBar;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter for the source columns (unitable = true), so its unit labels are clickable and its
     * edits can spread into the order lists.
     */
    SheetAdapter sheetAdapter;
    /**
     * Adapter for the order cards; its position i must always match adapters.get(i), because
     * convert binds the nested list by position.
     */
    DetachableAdapter detachableAdapter;
    /**
     * One column adapter per order, index-aligned with detachableAdapter's data; every add and
     * delete must update both lists together.
     */
    List<SheetAdapter> adapters = new ArrayList<>();

    /**
     * Set by showValue; the add button, addList, the save button and the remainder button all
     * dereference it, so they assume a successful load has already happened.
     */
    DetachableBean detachableBean;

    @BindView(R.id.tv_explain)
    TextView tv_explain;

    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Record id passed to the presenter for loading, adding and saving, and to the order chooser.
     */
    String data_id;

    /**
     * When this is "1", initData goes straight to the add path instead of loading the existing
     * split.
     */
    String show_source;

    /**
     * Defaults to an empty string when the intent lacks it, so the presenter never receives null
     * on the initial add path.
     */
    String add_documentary_modulars;
    @BindView(R.id.bt_rest)
    Button bt_rest;

    @Override
    public DetachablePresenter initPresenter() {
        return new DetachablePresenter();
    }

    @Override
    protected void initVariable() {

        // All three extras are read before initView and initData run, and both of those rely on
        // them.
        data_id = getIntent().getStringExtra("data_id");
        show_source = getIntent().getStringExtra("show_source");
        add_documentary_modulars = getIntent().getStringExtra("add_documentary_modulars");
        if (add_documentary_modulars == null) {
            add_documentary_modulars = "";
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Opens the order chooser and passes the numbers of the orders already added, so the
        // chooser knows them; the result comes back through onActivityResult.
        topBar.addRightBtn(R.mipmap.icon_add_white, new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent(mInstance, OrdersChooseActivity.class);
                intent.putExtra("data_id", data_id);
                intent.putExtra("documentarys", getDocumentarys());
                startActivityForResult(intent, REQUEST_ADD);

            }
        });


        // Starts each adapter on an empty list; showValue and addList replace or extend the data
        // once the presenter responds.
        sheetAdapter = new SheetAdapter(mInstance, new ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean>(), true);
        listView.setLayoutManager(new LinearLayoutManager(mInstance));
        listView.setAdapter(sheetAdapter);

        detachableAdapter = new DetachableAdapter(mInstance, new ArrayList<DetachableBean.Documentary>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        recyclerView.setAdapter(detachableAdapter);

        // Only long click has behaviour: orders whose documentary_add is anything other than "0"
        // (including null) can be deleted after a confirmation dialog.
        detachableAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                if (!"0".equals(detachableAdapter.getDatas().get(position).getDocumentary_add())) {
                    new AlertDialog.Builder(mInstance)
                            .setTitle("提示")
                            .setMessage("确定要删除？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes the order's column adapter and its card at the same
                                    // index, keeping both lists aligned for later binds.
                                    adapters.remove(position);
                                    detachableAdapter.getDatas().remove(position);
                                    detachableAdapter.notifyItemRemoved(position);

                                }
                            }).show();
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        btn_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sends the whole bean, including every value edited in place through the
                // adapters, to the presenter; success() closes the screen when it finishes.
                presenter.savaDetachabkle(data_id, detachableBean);

            }
        });

        bt_rest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only source columns with column_detachable == 1 get a remainder line.
                List<TransactionSheetForm.GroupsBean.ColumnsBean> detackhables = new ArrayList<>();
                for (TransactionSheetForm.GroupsBean.ColumnsBean affair_column : detachableBean.getSource().getAffair_columns()) {
                    if (affair_column.column_detachable == 1) {
                        detackhables.add(affair_column);
                    }
                }

                restTitles = new String[detackhables.size()];

                // Each value may be "a/b" (two quantities) or a single number, and a missing
                // second part counts as 0. Example: source "100/20", orders "30/5" and "40" give
                // 100-30-40 = 30 and 20-5-0 = 15.
                for (int i = 0; i < restTitles.length; i++) {//计算所有可拆分待分配字段的结余
                    Double trueNum[] = new Double[2];
                    if (StringUtils.isEmpty(detackhables.get(i).column_name_value)) {
                        trueNum[0] = 0.0;
                        trueNum[1] = 0.0;
                    } else {
                        String trueValue[] = detackhables.get(i).column_name_value.split("/");
                        if (trueValue.length == 2) {
                            trueNum[0] = Double.parseDouble(trueValue[0]);
                            trueNum[1] = Double.parseDouble(trueValue[1]);
                        } else {
                            trueNum[0] = Double.parseDouble(trueValue[0]);
                            trueNum[1] = 0.0;
                        }
                    }

                    // Matches the order columns to the source column by column_name, across every
                    // order's adapter.
                    for (SheetAdapter a : adapters) {
                        for (TransactionSheetForm.GroupsBean.ColumnsBean column : a.getDatas()) {
                            if (detackhables.get(i).column_name.equals(column.column_name)) {
                                Double changeNum[] = new Double[2];
                                if (StringUtils.isEmpty(column.column_name_value)) {
                                    changeNum[0] = 0.0;
                                    changeNum[1] = 0.0;
                                } else {
                                    String changevalue[] = column.column_name_value.split("/");
                                    if (changevalue.length == 2) {
                                        changeNum[0] = Double.parseDouble(changevalue[0]);
                                        changeNum[1] = Double.parseDouble(changevalue[1]);

                                    } else {
                                        changeNum[0] = Double.parseDouble(changevalue[0]);
                                        changeNum[1] = 0.0;
                                    }
                                }
                                trueNum[0] = trueNum[0] - changeNum[0];
                                trueNum[1] = trueNum[1] - changeNum[1];
                            }

                        }

                    }

                    // The two-part form is shown only for warehouse-unit controls whose unit key
                    // contains "/". With the example above the line reads title, tab, "30.0/15.0"
                    // and the unit, because the values are Doubles.
                    if (detackhables.get(i).column_control == TransactionSheetForm.ITEM_WARE_HOUSE_UNIT && detackhables.get(i).column_unit_key.contains("/")) {
                        restTitles[i] = detackhables.get(i).column_title + ":\t" + trueNum[0] + "/" + trueNum[1] + detackhables.get(i).column_unit_value;

                    } else {
                        restTitles[i] = detackhables.get(i).column_title + ":\t" + trueNum[0] + detackhables.get(i).column_unit_value;

                    }

                }


                // Shows the remainders as an action sheet for reading only; tapping an item does
                // nothing.
                AlertView actionSheet = new AlertView(null, null, "取消", null,
                        restTitles,
                        mInstance, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                    }
                }
                );

                actionSheet.setCancelable(true).show();
            }
        });

    }

    @Override
    protected void initData() {
        // With show_source "1" the orders are added at once using the modulars from the intent;
        // otherwise the saved split for data_id is loaded.
        if (show_source != null && show_source.equals("1")) {
            presenter.addDetachable(data_id, add_documentary_modulars, show_source);
        } else {
            presenter.getDetachableInfo(data_id);
        }

    }

    @Override
    public void showValue(DetachableBean bean) {
        // Replaces the bean but only appends to adapters, so this relies on adapters being empty
        // at this point to stay aligned with the card list.
        detachableBean = bean;
        // The source's affair name is followed by a fixed caption that introduces the detachable
        // fields listed below it.
        tv_explain.setText(detachableBean.getSource().getAffair_name() + "可拆分字段有：");

        sheetAdapter.refreshData(detachableBean.getSource().getAffair_columns());

        // Builds one non-unitable column adapter per order, in the same order as the cards
        // refreshed below.
        for (DetachableBean.Documentary documentary : detachableBean.getDocumentary()) {

            SheetAdapter adapter = new SheetAdapter(mInstance, documentary.getAffair_columns(), false);
            adapters.add(adapter);
        }


        detachableAdapter.refreshData(detachableBean.getDocumentary());

    }

    @Override
    public void addList(List<DetachableBean.Documentary> results) {
        // Copies each source column's chosen unit key onto the same-named column of every new
        // order, so new orders start in the units already picked at the top.
        for (DetachableBean.Documentary temp : results) {
            for (TransactionSheetForm.GroupsBean.ColumnsBean column : temp.getAffair_columns()) {
                for (TransactionSheetForm.GroupsBean.ColumnsBean col : detachableBean.getSource().getAffair_columns()) {
                    if (column.column_name.equals(col.column_name)) {
                        column.column_unit_key = col.column_unit_key;
                    }
                }
            }
        }
        // Adds the adapters before the cards so a bind triggered by addData always finds
        // adapters.get(position).
        for (DetachableBean.Documentary documentary : results) {
            SheetAdapter adapter = new SheetAdapter(mInstance, documentary.getAffair_columns(), false);
            adapters.add(adapter);
        }

        detachableAdapter.addData(results);
    }

    /**
     * Rebuilt from scratch on every getDocumentarys call.
     */
    String documentarys = "";

    /**
     * Joins the numbers of orders whose documentary_add is "1" with commas, for example "A1,A2";
     * it returns an empty string when there are none.
     */
    public String getDocumentarys() {
        documentarys = "";
        for (DetachableBean.Documentary documentary : detachableBean.getDocumentary()) {
            if ("1".equals(documentary.getDocumentary_add())) {
                if (StringUtils.isEmpty(documentarys)) {
                    documentarys = documentary.getDocumentary_number();
                } else {
                    documentarys = documentarys + "," + documentary.getDocumentary_number();
                }
            }
        }
        return documentarys;
    }

    @Override
    public void success() {
        // Reports RESULT_OK so the caller can react to the saved split.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results, results with no intent and results with no modulars extra.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_ADD:
                if (data == null) break;
                String add_documentary_modulars = data.getStringExtra("add_documentary_modulars");
                String show_source = data.getStringExtra("show_source");
                if (add_documentary_modulars != null) {
                    // Uses this.data_id explicitly because the locals above shadow the field
                    // names; the presenter answers through addList.
                    presenter.addDetachable(this.data_id, add_documentary_modulars, show_source);
                }
                break;
        }


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_detachable;
    }

    /**
     * Binds one editable row per column. Edits write straight into the column bean, and the
     * formula result row is recomputed as the user types.
     */
    class SheetAdapter extends CommonAdapter<TransactionSheetForm.GroupsBean.ColumnsBean> {

        /**
         * Row position of the first calculation's result column, recorded during binding; if no
         * bound row matches, it keeps its previous value, which starts at 0.
         */
        public int calculatePosition;
        /**
         * True only for the source list; it enables unit picking and spreading edits into the
         * order lists.
         */
        boolean unitable;

        public SheetAdapter(Context context, List<TransactionSheetForm.GroupsBean.ColumnsBean> datas, boolean unitable) {
            super(context, R.layout.item_sheet_textl, datas);
            this.unitable = unitable;
        }

        @Override
        protected void convert(ViewHolder holder, final TransactionSheetForm.GroupsBean.ColumnsBean column, final int position) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // In order lists, rows with column_detachable == 2 collapse to zero size and GONE, so
            // they are hidden but their values still take part in formulas.
            if (!unitable) {

                if (column.column_detachable == 2) {
                    holder.getConvertView().setVisibility(View.GONE);
                    params.height = 0;
                    params.width = 0;
                } else {
                    holder.getConvertView().setVisibility(View.VISIBLE);
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                }
            }
            final EditText etValue = holder.getView(R.id.etValue);
            // Detaches the watcher left by a previous bind of this recycled view before setText,
            // so the new text is not written into the old row's column.
            if (etValue.getTag(R.id.etValue) instanceof TextWatcher) {
                etValue.removeTextChangedListener((TextWatcher) etValue.getTag(R.id.etValue));
                etValue.setTag(R.id.etValue, null);
            }
            final TextView tvUnit = holder.getView(R.id.tvUnit);
            etValue.setText(column.getColumn_name_value());
            holder.setVisible(R.id.ivNeed, false);
            holder.setText(R.id.tvTitle, column.column_title);
            if (column.column_rule != null) {
                etValue.setHint(column.column_rule.tips);
            }

            etValue.setText(column.getColumn_name_value());
            // Shows the unit whose key matches column_unit_key. When the key is empty it falls
            // back to the first unit. If no key matches, the first unit's label stays and the key
            // is kept unchanged.
            if (!ListUtils.isEmpty(column.column_unit)) {
                tvUnit.setVisibility(View.VISIBLE);
                tvUnit.setText(column.column_unit.get(0).value);
                column.column_unit_value = column.column_unit.get(0).value;
                if (StringUtils.isEmpty(column.column_unit_key)) {
                    column.column_unit_key = column.column_unit.get(0).key;
                }
                for (TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean unitBean : column.column_unit) {
                    if (column.column_unit_key.equals(unitBean.key)) {
                        tvUnit.setText(unitBean.value);

                        column.column_unit_value = unitBean.value;
                        column.column_unit_key = unitBean.key;

                    }
                }

            } else {
                tvUnit.setVisibility(View.GONE);
            }

            if (unitable) {
                tvUnit.setEnabled(true);
            } else {
                tvUnit.setEnabled(false);
            }


            //判断是否为不可编辑状态 并设置toast
            etValue.setOnClickListener(null);
            // Non-editable columns can't take focus, so no watcher is ever attached and their
            // values only change through code.
            if ("1".equals(column.column_non_editable)) {
                etValue.setFocusable(false);
                if (!StringUtils.isEmpty(column.column_non_editable_message)) {
                    etValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toast(column.column_non_editable_message);
                        }
                    });
                }


            } else {
                etValue.setFocusable(true);
            }
            // Choosing a unit marks that index on this column and on every same-named column in
            // all order adapters, then rebinds each order list so all orders show the same unit.
            tvUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] items = new String[column.column_unit.size()];
                    for (int i = 0; i < column.column_unit.size(); i++) {
                        items[i] = column.column_unit.get(i).value;
                    }
                    ActionSheet.Builder builder = new ActionSheet.Builder(mInstance, ((AppCompatActivity) mInstance).getSupportFragmentManager())
                            .setOtherButtonTitles(items)
                            .setCancelableOnTouchOutside(true)
                            .setCancelButtonTitle("取消")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    tvUnit.setText(column.column_unit.get(index).value);
                                    column.setSelectUnit(index);
                                    for (SheetAdapter a : adapters) {
                                        for (TransactionSheetForm.GroupsBean.ColumnsBean bean : a.getDatas()) {
                                            if (bean.column_name.equals(column.column_name)) {
                                                bean.setSelectUnit(index);
                                            }
                                        }
                                        a.notifyDataSetChanged();
                                    }
                                }
                            });
                    builder.show();
                }
            });

            /**
             * 记录计算结果字段的位置
             */

            if (!ListUtils.isEmpty(detachableBean.getSource().getCalculations())) {

                if (column.column_name.equals(detachableBean.getSource().getCalculations().get(0).calculation_result)) {
                    calculatePosition = position;

                }

            }
            // Each time the field gains focus, a watcher is attached. It is removed when focus is
            // lost or the view is rebound.
            etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                // Attaching the watcher only while focused means setText during binding or
                // recalculation never re-enters the watcher.
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText editText = (EditText) v;
                    if (editText.getTag(R.id.etValue) instanceof TextWatcher) {
                        editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.etValue));
                        editText.setTag(R.id.etValue, null);
                    }

                    if (hasFocus) {
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Stores the raw text into the bean at once; this is what save and
                                // the remainder button later read.
                                column.column_name_value = s.toString();

                                // Edits to the result row itself don't trigger a recalculation.
                                if (position != calculatePosition) {
                                    if (!ListUtils.isEmpty(detachableBean.getSource().getCalculations())) {
                                        try {
                                            if (unitable) {
                                                // In the source list, a hidden column (detachable ==
                                                // 2) is copied into every order's same-named column,
                                                // so each order's formula uses the source value.
                                                if (column.column_detachable==2) {
                                                    for (SheetAdapter adapter : adapters) {
                                                        for (TransactionSheetForm.GroupsBean.ColumnsBean column2 : adapter.getDatas()) {
                                                            if (column2.column_name.equals(column.column_name)) {
                                                                column2.column_name_value = column.column_name_value;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Recomputes the source's result row and then the
                                                // result row in each order list; setCalculation
                                                // returns null when any input is empty, which writes
                                                // null into the result.
                                                getDatas().get(calculatePosition).column_name_value = setCalculation(getDatas());
                                                notifyItemChanged(calculatePosition);

                                                for (SheetAdapter a : adapters) {
                                                    for (int i = 0; i < a.getDatas().size(); i++) {
                                                        if (a.getDatas().get(i).column_name.equals(detachableBean.getSource().getCalculations().get(0).calculation_result)) {
                                                            a.getDatas().get(i).column_name_value = setCalculation(a.getDatas());
                                                            a.notifyItemChanged(i);
                                                        }
                                                    }
                                                }

                                            } else {
                                                // Inside an order card only that card's own result
                                                // is recomputed.
                                                getDatas().get(calculatePosition).column_name_value = setCalculation(getDatas());
                                                notifyItemChanged(calculatePosition);

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }


                                }
                            }
                        };
                        editText.setTag(R.id.etValue, watcher);
                        editText.addTextChangedListener(watcher);

                    }
                }
            });

        }

        /**
         * Evaluates the first calculation over the given columns and returns the result as text,
         * or null if the formula can't be completed. The algebra objects belong to the shared
         * calculation bean, so an algebra whose column is absent from this list keeps the value
         * written by the last call.
         */
        public String setCalculation(List<TransactionSheetForm.GroupsBean.ColumnsBean> columns) {

            String result = null;
            if (detachableBean.getSource().getCalculations() == null) {
                return result;
            }


            CalculationBean calculationBean = detachableBean.getSource().getCalculations().get(0);//计算公式
            for (TransactionSheetForm.GroupsBean.ColumnsBean column : columns) {
                // Fills each step's algebras with the current value of the column that has the
                // same name, using "" when the value is empty.
                for (Step step : calculationBean.calculation_steps) {
                    for (Step.Algebra algebra : step.algebras) {
                        if (algebra.algebra.equals(column.column_name)) {
                            if (StringUtils.isEmpty(column.column_name_value)) {
                                algebra.column_value = "";
                            } else {
                                algebra.column_value = column.column_name_value;

                            }
                        }

                    }
                }
            }
            String expression = "";
            // A step with an empty operator starts the expression. Later steps append their
            // operator and operand, for example qty 3 then "*" price 2.5 gives "3*2.5".
            for (Step bean : calculationBean.calculation_steps) {//判断步骤是否填充
                if (bean.operator.equals("")) {

                    if (bean.algebras.size() == 1) {
                        if (StringUtils.isEmpty(bean.algebras.get(0).column_value)) {
                            // Any empty operand abandons the whole formula: expression becomes
                            // null and the method returns null.
                            expression = null;
                            break;
                        } else {
                            expression = bean.algebras.get(0).column_value;
                        }

                    }
                    if (bean.algebras.size() == 2) {
                        if (StringUtils.isEmpty(bean.algebras.get(0).column_value) || StringUtils.isEmpty(bean.algebras.get(1).column_value)) {
                            expression = null;
                            break;
                        }
                        // A two-operand step is evaluated on its own first, so it acts as a
                        // parenthesised term in the outer expression.
                        expression = bean.algebras.get(0).column_value + bean.algebras.get(1).algebra_operator + bean.algebras.get(1).column_value;
                        try {
                            expression = opt(expression);
                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }
                } else {
                    if (bean.algebras.size() == 1) {
                        if (StringUtils.isEmpty(bean.algebras.get(0).column_value)) {
                            expression = null;
                            break;
                        } else {
                            expression = expression + bean.operator + bean.algebras.get(0).column_value;
                        }
                    }
                    if (bean.algebras.size() == 2) {
                        if (StringUtils.isEmpty(bean.algebras.get(0).column_value) || StringUtils.isEmpty(bean.algebras.get(1).column_value)) {
                            expression = null;
                            break;
                        } else {
                            // A later two-operand step that divides by the literal "0" is skipped
                            // entirely instead of being appended.
                            if (bean.algebras.get(1).algebra_operator.equals("/") && bean.algebras.get(1).column_value.equals("0")) {
                                continue;
                            }
                        }

                        String s = bean.algebras.get(0).column_value + bean.algebras.get(1).algebra_operator + bean.algebras.get(1).column_value;
                        try {
                            expression = expression + bean.operator + opt(s);
                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }
                }
            }
            if (!StringUtils.isEmpty(expression)) {
                try {
                    // Evaluates the assembled text, then truncates to calculation_result_accuracy
                    // digits, for example 7.5 at accuracy 2 becomes 7.50 before
                    // CommonUtil.subZeroAndDot is applied.
                    expression = opt(expression);
                    BigDecimal bigDecimal = new BigDecimal(expression);
                    bigDecimal = bigDecimal.setScale(Integer.valueOf(calculationBean.calculation_result_accuracy), BigDecimal.ROUND_DOWN);

                    result = String.valueOf(bigDecimal);
                    result = CommonUtil.subZeroAndDot(result);
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            return result;
        }

        /**
         * Recursive evaluator on plain strings with BigDecimal arithmetic. Empty input gives "0".
         * Input with no operator is returned trimmed. Otherwise it splits on one operator and
         * evaluates both sides again.
         */
        public String opt(String strIN) throws Exception {
            if (strIN == null || "".equals(strIN.trim())) {
                return "0";
            }
            //运算式子

            String result = "";
            String str1 = "";
            String str2 = "";
            int model1, model2, model3, model4, model5;
            model1 = strIN.indexOf("+");
            model2 = strIN.indexOf("-");
            model3 = strIN.indexOf("*");
            // Division and parentheses use the last occurrence; + and * use the first.
            model4 = strIN.lastIndexOf("/");
            model5 = strIN.lastIndexOf("(");
            if (model1 == -1 && model2 == -1 && model3 == -1 && model4 == -1) {
                if (strIN.trim() != null && !"".equals(strIN.trim())) {
                    return strIN.trim();
                } else {
                    throw new Exception("operate error");
                }
            }
            // Only the last "(" is evaluated, paired with the first ")" after it. The
            // group's value is substituted back and the whole string is evaluated again.
            if (model5 != -1) {
                // For example "2*(1+3)" evaluates "1+3" to 4, rewrites the string to "2*4" and
                // returns 8. String.replace substitutes every identical copy of that group.
                int index = strIN.indexOf(")", model5);
                if (index == -1) {
                    throw new Exception("括号不匹配");
                }
                str1 = strIN.substring(model5 + 1, index).trim();
                str1 = opt(str1);
                result = strIN.replace(strIN.substring(model5, index + 1), String.valueOf(str1));
                return opt(result);
            }

            // Plus binds loosest, splitting at the first '+': "1+2+3" becomes 1 + opt("2+3") = 6;
            // "-2+3" becomes opt("-2") + 3, which is 0-2+3 = 1.
            if (model1 != -1) {
                str1 = strIN.substring(0, model1);
                str1 = opt(str1);
                BigDecimal bit1 = new BigDecimal(str1);
                str2 = strIN.substring(model1 + 1, strIN.length());
                str2 = opt(str2);
                BigDecimal bit2 = new BigDecimal(str2);
                result = bit1.add(bit2).toString();
                return result;
            }
            // Splitting at the last '-' keeps subtraction left to right: "10-4-3" becomes
            // opt("10-4") - 3 = 3. Expressions containing "*-" or "/-" skip this branch, so "2*-3"
            // becomes 2 * opt("-3") = -6.
            if (model2 != -1 && !strIN.contains("*-") && !strIN.contains("/-")) {
                model2 = strIN.lastIndexOf("-");
                // Steps back over a run of minus signs so "5--3" splits into "5" and "-3"; the
                // empty left side of "-3" evaluates to 0, giving 5 - (-3) = 8.
                while (model2 > 0 && strIN.charAt(model2 - 1) == '-') {
                    model2--;
                }
                str1 = strIN.substring(0, model2);
                str1 = opt(str1);
                BigDecimal bit1 = new BigDecimal(str1);
                str2 = strIN.substring(model2 + 1, strIN.length());
                str2 = opt(str2);
                BigDecimal bit2 = new BigDecimal(str2);
                result = bit1.subtract(bit2).toString();
                return result;
            }
            // Splits at the first '*', so "2*3/4" becomes 2 * opt("3/4") = 1.5.
            if (model3 != -1) {
                str1 = strIN.substring(0, model3);
                str1 = opt(str1);
                BigDecimal bit1 = new BigDecimal(str1);
                str2 = strIN.substring(model3 + 1, strIN.length());
                str2 = opt(str2);
                BigDecimal bit2 = new BigDecimal(str2);
                result = bit1.multiply(bit2).toString();
                return result;
            }
            // Splits at the last '/' for left-to-right division: "8/4/2" becomes 2.00000000 / 2.
            // Each quotient is truncated to 8 decimal places, and dividing by zero throws.
            if (model4 != -1) {
                str1 = strIN.substring(0, model4);
                str1 = opt(str1);
                BigDecimal bit1 = new BigDecimal(str1);
                str2 = strIN.substring(model4 + 1, strIN.length());
                str2 = opt(str2);
                BigDecimal bit2 = new BigDecimal(str2);
                result = bit1.divide(bit2, 8, BigDecimal.ROUND_DOWN).toString();
                return result;
            } else {
                // Reached only for input that contains '(' … actually unreachable with an operator
                // present; any text that is not a number makes new BigDecimal throw.
                String str = strIN.trim();
                BigDecimal bit = new BigDecimal(str);
                result = bit.toString();
                return result;
            }
        }
    }

    /**
     * Binds one card per order, with the order's column list nested inside and drawn by the
     * matching SheetAdapter.
     */
    private class DetachableAdapter extends CommonAdapter<DetachableBean.Documentary> {

        public DetachableAdapter(Context mContext, List<DetachableBean.Documentary> datas) {
            super(mContext, R.layout.item_datechable, datas);
        }

        @Override
        protected void convert(ViewHolder holder, DetachableBean.Documentary item, final int position) {
            RecyclerView listView = holder.getView(R.id.detachablelistView);
            TextView tvMachineM = holder.getView(R.id.tvMachineM);
            // Order number shown after a fixed prefix.
            holder.setText(R.id.tvTransactionName, "订单号" + item.getDocumentary_number());
            holder.setText(R.id.tv_object, item.getDocumentary_object());
            // Only the first summary entry is shown, and only when the list is present.
            if (item.getDocumentary_summarys() != null) {
                holder.setText(R.id.tvBody1, item.getDocumentary_summarys().get(0).getDocumentary_product());
                holder.setText(R.id.tvBody2, item.getDocumentary_summarys().get(0).getDocumentary_color());
                holder.setText(R.id.tvBody3, item.getDocumentary_summarys().get(0).getDocumentary_quantity());
            }
            listView.setLayoutManager(new LinearLayoutManager(mInstance));
            // Reuses the pre-built adapter at the same index, so edits made inside a card survive
            // rebinding and scrolling.
            listView.setAdapter(adapters.get(position));
            // documentary_state is parsed as an integer; any value above zero gets the completed
            // badge, and zero or below gets the in-progress badge.
            if (Integer.parseInt(item.getDocumentary_state()) > 0) {
                tvMachineM.setBackground(getResources().getDrawable(R.mipmap.company_order_complete));
            } else {
                tvMachineM.setBackground(getResources().getDrawable(R.mipmap.company_order_doing));

            }

        }


        @Override
        public void addData(List<DetachableBean.Documentary> documentarys) {
            // Appends and redraws every card; the matching column adapters must already be in
            // `adapters`.
            mDatas.addAll(documentarys);
            notifyDataSetChanged();
        }

        /**
         * Removes only the card; a caller must remove adapters at the same index as well to keep
         * binding aligned.
         */
        public void remove(int index) {
            mDatas.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilt on each press of the remainder button, one line per column with column_detachable ==
     * 1.
     */
    String[] restTitles;

}
