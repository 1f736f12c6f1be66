/*
 * Edits one calculation rule for a custom transaction: a result column, an ordered list of steps
 * that each hold column operands joined by operators, and an optional rounding setting. The rule
 * comes in through the launching Intent, and an empty one is created if none is passed. The user
 * picks columns and rounding in child activities, whose results onActivityResult writes back into
 * the shared calculationBean. Every edit then calls setFormula, which rebuilds both formula
 * strings from that bean. Save validates the bean and returns it with the caller's position. Two
 * nested adapters show the steps and, inside each step, its operands.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.bases.QuavivioBaseActivity;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.Step;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.utils.ListUtils;
import com.quavivio.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:计算字段编辑/查看页面
 */
public class CalculationActivity extends QuavivioBaseActivity<CalculationView, CalculationPresenter> implements CalculationView {
    /**
     * Supplies the presenter the base activity pairs with this view.
     */
    @Override
    public CalculationPresenter initPresenter() {
        return new CalculationPresenter();
    }

    /**
     * Reads the launch extras and must run before initView, which dereferences calculationBean and
     * the column lists set here.
     */
    @Override
    protected void initVariable() {
         calculationBean = getIntent().getParcelableExtra("EXTRA_CALCULATION");
        if (calculationBean == null) {//计算规则为空时候，创建空实体，添加算术字段起始
            calculationBean = new CalculationBean();
        }
        // -1 means the caller gave no position, and then save returns no position extra.
        fromPosition = getIntent().getIntExtra("position", -1);
        // Splits the passed columns by control type: rounding columns feed only the rounding
        // picker, and all other columns feed the result and operand pickers. A null or empty list
        // leaves both lists empty.
        List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> titles = getIntent().getParcelableArrayListExtra("EXTRA_TITLES");
        calculationColumns = new ArrayList<>();
        roundingColumns = new ArrayList<>();
        if (!ListUtils.isEmpty(titles)) {
            for (CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean : titles) {
                if (columnsBean.column_control==TransactionSheetForm.ITEM_CALCULATION_ROUNDING){
                    roundingColumns.add(columnsBean);
                }else{
                    calculationColumns.add(columnsBean);
                }
            }
        }
    }

    /**
     * Shows the stored titles and wires every control to mutate calculationBean in place; the
     * adapters share the same step list object, so they see each change.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (calculationBean.calculation_formula_title != null) {
            tv_formula.setText(calculationBean.calculation_formula_title);
        }
        if (calculationBean.calculation_result_title != null) {
            tv_result.setText(calculationBean.calculation_result_title);
        }
        // Opens the column chooser with a copy of the calculation columns; the pick comes back
        // under REQUEST_COLUMN.
        ll_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mInstance, ChooseColumnActivity.class);
                intent.putExtra("stringList", new ArrayList<>(calculationColumns));
                startActivityForResult(intent, REQUEST_COLUMN);
            }
        });
        // Clears the result column; the formula text is not rebuilt until the next setFormula
        // call.
        iv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculationBean.calculation_result = "";
                calculationBean.calculation_result_title = "";
                tv_result.setText(calculationBean.calculation_result_title);
            }
        });
        if (calculationBean.calculation_rounding != null) {
            tv_rounding.setText(calculationBean.calculation_rounding.getCalculationRoundingTitle());
        }
        // Refuses to open the rounding editor when the passed columns held no rounding column, and
        // otherwise passes any existing rounding so it can be edited.
        ll_rounding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ListUtils.isEmpty(roundingColumns)){
                    toast("事务中必须含有舍入字段如差额");
                    return;
                }
                Intent intent = new Intent(mInstance, CalculationRoundingActivity.class);
                intent.putExtra("EXTRA_TITLES", new ArrayList<>(roundingColumns));
                if (calculationBean.calculation_rounding != null) {
                    intent.putExtra("EXTRA_ROUNDING", calculationBean.calculation_rounding);
                }
                startActivityForResult(intent, REQUEST_ROUNDING);
            }
        });
        // Removes the rounding requirement by nulling it, which the rounding click and the save
        // extra both handle.
        iv_rounding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空取整管理
                calculationBean.calculation_rounding=null;
                tv_rounding.setText("");
            }
        });
        // Both branches bind the adapter to calculation_steps; the else branch first replaces a
        // null or empty list with a fresh one, so later code can add to it without a null check.
        if (!ListUtils.isEmpty(calculationBean.calculation_steps)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            adapter = new Adapter(mInstance, calculationBean.calculation_steps);
            recyclerView.setAdapter(adapter);
        } else {//计算公式为空时添加一行计算字段
            calculationBean.calculation_steps = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            adapter = new Adapter(mInstance, calculationBean.calculation_steps);
            recyclerView.setAdapter(adapter);
        }
        // A step is added only when there are no steps or the last step already has at least one
        // operand. For example, with steps [A+B] a new empty step is added, but with steps [A+B,
        // ()] the click does nothing. New steps start with an empty operator, which the adapter
        // shows as a prompt.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空步骤或者各个步骤必须有字段时候才能添加
                if (calculationBean.calculation_steps.size()==0||!ListUtils.isEmpty(calculationBean.calculation_steps.get(calculationBean.calculation_steps.size()-1).algebras)) {
                    Step step = new Step();
                    step.operator = "";
                    step.algebras = new ArrayList<>();
                    calculationBean.calculation_steps.add(step);
                    adapter.notifyItemInserted(calculationBean.calculation_steps.size() - 1);
                    recyclerView.scrollToPosition(calculationBean.calculation_steps.size() - 1);
                    setFormula();
                }
            }
        });
        // Checks run in order and stop at the first failure with a toast: a step exists; each step
        // after the first has an operator and operands; a result column is set; the formula text
        // has no empty-operand patterns; and every operand has a column. Only then is the bean
        // returned with RESULT_OK.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //公式
                if (ListUtils.isEmpty(calculationBean.calculation_steps)) {
                    toast("至少需要一个计算字段");
                    return;
                } else {
                    //除第一步以外的步骤必须包含运算符号
                    for (int i = 0; i < calculationBean.calculation_steps.size(); i++) {
                        // Step 0 is skipped because its operator is always reset to empty and it
                        // is shown without an operator.
                        if (i != 0) {
                            if (calculationBean.calculation_steps.get(i).operator.equals("")) {
                                toast("缺少步骤之间的运算符");
                                return;
                            }
                            if (ListUtils.isEmpty(calculationBean.calculation_steps.get(i).algebras)) {
                                toast("至少选择一个运算字段");
                                return;
                            }
                        }
                    }
                }
                //结果
                if (StringUtils.isEmpty(calculationBean.calculation_result_title)) {
                    toast("计算结果不能为空");
                    return;
                }
                // These substrings come from setFormula output. "()" appears for a step with no
                // operands. "+(+" appears when a "+" step's first operand still carries its
                // default "+". "+)+" appears when the last operand of one step has an empty title
                // after "+" and the next step's operator is "+".
                if (calculationBean.calculation_formula_title.contains("+)+")||calculationBean.calculation_formula_title.contains("+(+")||calculationBean.calculation_formula_title.contains("()")) {
                    toast("缺少运算步骤字段");
                    return;
                }
                // Catches operands that were added by the step click but never given a column,
                // whose algebra value is still empty.
                for (Step checkStep : calculationBean.calculation_steps) {
                    if (!ListUtils.isEmpty(checkStep.algebras)) {
                        for (Step.Algebra algebra : checkStep.algebras) {
                            if (StringUtils.isEmpty(algebra.algebra)) {
                                toast("缺少运算步骤字段");
                                return;
                            }
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("EXTRA_CALCULATION", calculationBean);
                // The caller uses position to tell which existing rule was edited; a new rule
                // carries none.
                if (fromPosition != -1) {
                    intent.putExtra("position", fromPosition);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled chooser, is ignored and leaves the
        // bean unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_COLUMN://计算结果字段
                        // Sets both the display title and the column name of the result;
                        // setFormula needs both to build the two formula strings.
                        CustomTransactionDetailBean.GroupsBean.ColumnsBean columnsBean = data.getParcelableExtra("column");
                        if (columnsBean != null) {
                            calculationBean.calculation_result_title = columnsBean.column_title;
                            calculationBean.calculation_result = columnsBean.column_name;
                            tv_result.setText(columnsBean.column_title);
                            setFormula();
                        }
                        break;
                    case REQUEST_ALGEBRA://计算步骤的运算字段
                        columnsBean = data.getParcelableExtra("column");
                        // position is the operand index and stepPosition is the step index; both
                        // were put into the chooser Intent by AlgebraAdapter and come back
                        // unchanged.
                        int position = data.getIntExtra("position", -1);
                        int stepPosition = data.getIntExtra("stepPosition", -1);
                        if (columnsBean != null && position != -1 && stepPosition != -1) {
                            calculationBean.calculation_steps.get(stepPosition).algebras.get(position).algebra_title = columnsBean.column_title;
                            calculationBean.calculation_steps.get(stepPosition).algebras.get(position).algebra = columnsBean.column_name;
                        }
                        // Rebinding the step row creates a new AlgebraAdapter, so the operand's
                        // new title is shown.
                        adapter.notifyItemChanged(stepPosition);
                        setFormula();
                        break;
                    case REQUEST_ROUNDING://取整要求
                        // A null rounding leaves any existing rounding in place.
                        CalculationBean.CalculationRounding calculationRounding=data.getParcelableExtra("EXTRA_ROUNDING");
                        if (calculationRounding!=null){
                            calculationBean.calculation_rounding=calculationRounding;
                            tv_rounding.setText(calculationBean.calculation_rounding.getCalculationRoundingTitle());
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 主要显示formula的内容
     */
    public void setFormula() {
        // Rebuilds both strings from scratch on every call. The title string uses column titles
        // for display, and calculation_formula uses column names. Each step adds its operator
        // followed by its operands in parentheses. For example, a result titled Total with steps
        // [("", A), ("+", B)] and "*" [("", C)] gives "Total=(A+B)*(C)".
        calculationBean.calculation_formula_title = calculationBean.calculation_result_title + "=";
        calculationBean.calculation_formula = calculationBean.calculation_result + "=";
        if (!ListUtils.isEmpty(calculationBean.calculation_steps)) {
            for (Step step : calculationBean.calculation_steps) {
                // The first step's operator is empty, so it contributes only "(".
                calculationBean.calculation_formula_title = calculationBean.calculation_formula_title + step.operator + "(";
                calculationBean.calculation_formula = calculationBean.calculation_formula + step.operator + "(";
                if (!ListUtils.isEmpty(step.algebras)) {
                    for (Step.Algebra algebra : step.algebras) {
                        // The first operand's operator is normally empty, because AlgebraAdapter
                        // clears it when binding, so it adds no leading sign.
                        calculationBean.calculation_formula_title = calculationBean.calculation_formula_title + algebra.algebra_operator + algebra.algebra_title;
                        calculationBean.calculation_formula = calculationBean.calculation_formula + algebra.algebra_operator + algebra.algebra;
                    }
                }
                calculationBean.calculation_formula_title = calculationBean.calculation_formula_title + ")";
                calculationBean.calculation_formula = calculationBean.calculation_formula + ")";

            }
        }
        // The bean strings are always rebuilt, but the label is only updated once a result title
        // exists.
        if (calculationBean.calculation_result_title != null) {
            tv_formula.setText(calculationBean.calculation_formula_title);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calculation_edit;
    }

    /**
     * View fields filled by CalculationActivity_ViewBinding; they are package-private so the
     * binder can assign them.
     */
    TopBar topBar;
    TextView tv_formula;
    LinearLayout ll_result;
    TextView tv_result;
    ImageView iv_result;
    LinearLayout ll_rounding;
    TextView tv_rounding;
    ImageView iv_rounding;
    RecyclerView recyclerView;
    TextView tv_save;
    TextView tv_add;

    /**
     * Adapter over calculation_steps; the handlers for adding, picking and deleting call its
     * notify methods.
     */
    Adapter adapter;

    /**
     * The rule being edited. It is the single state that every handler, both adapters and
     * setFormula read and write.
     */
    CalculationBean calculationBean;
    /**
     * Non-rounding columns offered for the result and for operands.
     */
    List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> calculationColumns;
    /**
     * Columns whose control is ITEM_CALCULATION_ROUNDING; when empty, the rounding editor cannot
     * be opened.
     */
    List<CustomTransactionDetailBean.GroupsBean.ColumnsBean> roundingColumns;
    int fromPosition;
    /**
     * 回调标记
     */
    static final int REQUEST_COLUMN = 1;
    /**
     * Request codes that onActivityResult uses to route each child result.
     */
    static final int REQUEST_ALGEBRA = 2;
    static final int REQUEST_ROUNDING = 3;

    /**
     * Binds one row per step, each with its own nested AlgebraAdapter for the step's operands.
     */
    class Adapter extends CommonAdapter<Step> {

        public Adapter(Context context, List<Step> datas) {
            super(context, R.layout.item_formula_edit, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final Step step, final int position) {
            // Steps are labelled from 1, so position 0 shows as step 1.
            holder.setText(R.id.tv_step, "    " + "第" + (position + 1) + "步");
            switch (step.operator) {
                case "+":
                    holder.setVisible(R.id.tv_operator, true);
                    holder.setText(R.id.tv_operator, "加(+)");
                    break;
                case "-":
                    holder.setVisible(R.id.tv_operator, true);
                    holder.setText(R.id.tv_operator, "减(-)");
                    break;
                case "*":
                    holder.setVisible(R.id.tv_operator, true);
                    holder.setText(R.id.tv_operator, "乘以(*)");
                    break;
                case "/":
                    holder.setVisible(R.id.tv_operator, true);
                    holder.setText(R.id.tv_operator, "除以(/)");
                    break;
                // An empty or unknown operator shows a prompt, except on the first step, where the
                // operator view is hidden.
                default://a.没有步骤，没有运算符号 ,b.有步骤，有运算符号，c.第一步没有运算符号,d.后面的步骤,初值为空，电机删除时候有改变
                    if (position != 0) {
                        holder.setVisible(R.id.tv_operator, true);
                        holder.setText(R.id.tv_operator, "请选择运算符");
                    } else {
                        holder.setVisible(R.id.tv_operator, false);
                    }
                    break;
            }
            // A new operand adapter is built on every bind, with the step index captured so
            // operand picks can be routed back to this step.
            final AlgebraAdapter algebraAdapter = new AlgebraAdapter(mInstance, step.algebras, position);
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
            recyclerView.setAdapter(algebraAdapter);
            // Tapping the step label adds an operand with default operator "+" and an empty title,
            // but only while the step has fewer than two. So one step holds at most two operands:
            // sizes 0 and 1 accept a new one, and size 2 is refused.
            holder.setOnClickListener(R.id.tv_step, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (algebraAdapter.getDatas().size() > 1) {
                        toast("不能再添加步骤了");
                    } else {
                        Step.Algebra newAlgebra = new Step.Algebra();
                        newAlgebra.algebra_operator = "+";
                        newAlgebra.algebra_title = "";
                        step.algebras.add(newAlgebra);
                        algebraAdapter.notifyDataSetChanged();
                        CalculationActivity.this.recyclerView.scrollToPosition(adapter.getDatas().size() - 1);
                        setFormula();
                    }
                }
            });
            holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option order is add, subtract, divide, multiply; the switch below maps
                    // the picked index in that same order.
                    AlertView alertView = new AlertView("选择", "选择运算符", "取消", new String[]{"加(+)", "减(-)", "除以(/)", "乘以(*)"}, null, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0://"加(+"
                                    holder.setText(R.id.tv_operator, "加(+)");
                                    step.operator = "+";
                                    break;
                                case 1://"减(-)"
                                    holder.setText(R.id.tv_operator, "减(-)");
                                    step.operator = "-";
                                    break;
                                case 2://"除以(/)"
                                    holder.setText(R.id.tv_operator, "除以(/)");
                                    step.operator = "/";
                                    break;
                                case 3://"乘以(*)"
                                    holder.setText(R.id.tv_operator, "乘以(*)");
                                    step.operator = "*";
                                    break;
                            }
                            setFormula();
                        }
                    });
                    // Not cancelable, so the sheet closes only through an option or the cancel
                    // button.
                    alertView.setCancelable(false).show();
                }
            });
            // Deletes this step. After removal, the new first step's operator is cleared, because
            // the first step never carries one.
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculationBean.calculation_steps.remove(position);
                    if (calculationBean.calculation_steps.size() > 0) {//第一步的运算符置空
                        calculationBean.calculation_steps.get(0).operator = "";
                    }
                    // position here is the index captured when the row was bound, which is why the
                    // rows below must be rebound.
                    notifyItemRemoved(position);
                    //如果移除的是最后一个，忽略
                    if (position != mDatas.size()) {
                        // When a middle step is removed, all rows are rebound so that step labels
                        // and the positions captured in the click handlers match the new indexes.
                        // For example, deleting index 1 of 3 leaves size 2 and triggers a rebind,
                        // while deleting index 2 leaves size 2, which equals the position, so the
                        // rebind is skipped.
                        notifyItemRangeChanged(0, mDatas.size());
                    }
                    setFormula();
                }
            });
        }
    }

    /**
     * Binds the operands of one step; stepPosition records which step owns this list.
     */
    class AlgebraAdapter extends CommonAdapter<Step.Algebra> {
        int stepPosition;

        public AlgebraAdapter(Context context, List<Step.Algebra> datas, int stepPosition) {
            super(context, R.layout.item_formula_step, datas);
            this.stepPosition = stepPosition;
        }

        /**
         * Adds to the backing list without notifying; the callers shown add through step.algebras
         * and notify themselves.
         */
        public void add(Step.Algebra algebra) {
            mDatas.add(algebra);
        }

        @Override
        protected void convert(final ViewHolder holder, final Step.Algebra algebra, final int position) {
            // A null title leaves the view's existing text unchanged.
            if (algebra.algebra_title != null) {
                holder.setText(R.id.tv_algebra, algebra.algebra_title);
            }
            if (algebra.algebra_operator != null) {
                // Binding mutates the data: the first operand has its operator cleared and hidden,
                // so an operand moved to index 0 loses its sign. Later operands show their
                // operator as a label.
                switch (algebra.algebra_operator) {
                    case "+":
                        if (position == 0) {
                            holder.setVisible(R.id.tv_algebra_operator, false);
                            algebra.algebra_operator = "";
                        } else {
                            holder.setVisible(R.id.tv_algebra_operator, true);
                            holder.setText(R.id.tv_algebra_operator, "加(+)");
                        }
                        break;
                    case "-":
                        if (position == 0) {
                            holder.setVisible(R.id.tv_algebra_operator, false);
                            algebra.algebra_operator = "";
                        } else {
                            holder.setVisible(R.id.tv_algebra_operator, true);
                            holder.setText(R.id.tv_algebra_operator, "减(-)");
                        }
                        break;
                    case "*":
                        if (position == 0) {
                            holder.setVisible(R.id.tv_algebra_operator, false);
                            algebra.algebra_operator = "";
                        } else {
                            holder.setVisible(R.id.tv_algebra_operator, true);
                            holder.setText(R.id.tv_algebra_operator, "乘以(*)");
                        }
                        break;
                    case "/":
                        if (position == 0) {
                            holder.setVisible(R.id.tv_algebra_operator, false);
                            algebra.algebra_operator = "";
                        } else {
                            holder.setVisible(R.id.tv_algebra_operator, true);
                            holder.setText(R.id.tv_algebra_operator, "除以(/)");
                        }
                        break;
                }
            }
            // Opens the column chooser for this operand; both indexes travel in the Intent so
            // onActivityResult can find the operand again.
            holder.setOnClickListener(R.id.tv_algebra, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mInstance, ChooseColumnActivity.class);
                    intent.putExtra("stringList", new ArrayList<>(calculationColumns));
                    intent.putExtra("position", position);
                    intent.putExtra("stepPosition", stepPosition);
                    startActivityForResult(intent, REQUEST_ALGEBRA);
                }
            });
            // Same operator sheet as for steps, but it sets the operand's operator instead.
            holder.setOnClickListener(R.id.tv_algebra_operator, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertView alertView = new AlertView("选择", "选择运算符", "取消", new String[]{"加(+)", "减(-)", "除以(/)", "乘以(*)"}, null, mInstance, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                case 0://"加(+"
                                    holder.setText(R.id.tv_algebra_operator, "加(+)");
                                    algebra.algebra_operator = "+";
                                    break;
                                case 1://"减(-)"
                                    holder.setText(R.id.tv_algebra_operator, "减(-)");
                                    algebra.algebra_operator = "-";
                                    break;
                                case 2://"除以(/)"
                                    holder.setText(R.id.tv_algebra_operator, "除以(/)");
                                    algebra.algebra_operator = "/";
                                    break;
                                case 3://"乘以(*)"
                                    holder.setText(R.id.tv_algebra_operator, "乘以(*)");
                                    algebra.algebra_operator = "*";
                                    break;
                            }
                            setFormula();
                        }
                    });
                    alertView.setCancelable(false).show();
                }
            });
            // Removes this operand and clears the operator of whatever operand is now first,
            // matching the binding rule for index 0.
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculationBean.calculation_steps.get(stepPosition).algebras.remove(position);
                    if (calculationBean.calculation_steps.get(stepPosition).algebras.size() > 0) {//移除字段后，该步骤第一个字段运算符置空
                        calculationBean.calculation_steps.get(stepPosition).algebras.get(0).algebra_operator = "";
                    }
                    // A full refresh is used because every captured position after the removed one
                    // has shifted.
                    notifyDataSetChanged();
                    setFormula();
                }
            });
        }

    }
}
