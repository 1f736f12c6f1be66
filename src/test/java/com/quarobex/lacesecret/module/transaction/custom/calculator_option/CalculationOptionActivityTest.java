package com.quarobex.lacesecret.module.transaction.custom.calculator_option;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.CalculationBean;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean.GroupsBean.ColumnsBean;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation.CalculationActivity;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation.ChooseColumnActivity;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculationOptionActivityTest {

    static ColumnsBean column(int id, String title, String name) {
        ColumnsBean column = new ColumnsBean();
        column.column_id = id;
        column.column_title = title;
        column.column_name = name;
        return column;
    }

    /** 计算规则 > 添加: a result and a step of two fields make the formula that goes back with the rules. */
    @Test
    public void aComposedFormulaGoesBackWithTheRules() throws Exception {
        TestBackend.start();
        ArrayList<ColumnsBean> titles = new ArrayList<>();
        titles.add(column(1, "金额", "amount"));
        titles.add(column(2, "单价", "price"));
        titles.add(column(3, "数量", "qty"));
        UseOptionActivity option = Robolectric.buildActivity(UseOptionActivity.class, new Intent()
                .putExtra("EXTRA_RULE_BEAN", new CustomTransactionDetailBean.RulesBean()).putExtra("EXTRA_TITLES", titles)).setup().get();
        option.findViewById(R.id.ll_setCalculator).performClick();
        CalculationOptionActivity calculations = next(option, CalculationOptionActivity.class);
        calculations.findViewById(R.id.tvTopRightText).performClick();
        final CalculationActivity edit = next(calculations, CalculationActivity.class);

        pick(edit, edit.findViewById(R.id.ll_result), "金额");
        edit.findViewById(R.id.tv_add).performClick();
        final RecyclerView steps = edit.findViewById(R.id.recyclerView);
        settle(() -> steps.getChildCount() == 1);
        steps.getChildAt(0).findViewById(R.id.tv_step).performClick();
        steps.getChildAt(0).findViewById(R.id.tv_step).performClick();
        final RecyclerView fields = steps.getChildAt(0).findViewById(R.id.recyclerView);
        settle(() -> fields.getChildCount() == 2);
        pick(edit, fields.getChildAt(0).findViewById(R.id.tv_algebra), "单价");
        pick(edit, fields.getChildAt(1).findViewById(R.id.tv_algebra), "数量");
        fields.getChildAt(1).findViewById(R.id.tv_algebra_operator).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘以(*)").performClick();
        assertEquals("金额=(单价*数量)", ((TextView) edit.findViewById(R.id.tv_formula)).getText().toString());
        edit.findViewById(R.id.tv_save).performClick();
        back(calculations, edit);
        final RecyclerView list = calculations.findViewById(R.id.recyclerView);
        settle(() -> text(list, "金额=(单价*数量)") != null);

        calculations.findViewById(R.id.tv_save).performClick();
        back(option, calculations);
        assertEquals("金额", ((TextView) option.findViewById(R.id.tv_setCalculator)).getText().toString());
        option.findViewById(R.id.tvTopRightText).performClick();
        ArrayList<CalculationBean> saved = shadowOf(option).getResultIntent().getParcelableArrayListExtra("calculationBeans");
        assertEquals("amount=(price*qty)", saved.get(0).calculation_formula);
    }

    /** Taps a field, picks the column showing title on ChooseColumnActivity and hands it back. */
    static void pick(CalculationActivity edit, View field, String title) throws Exception {
        field.performClick();
        ChooseColumnActivity choose = next(edit, ChooseColumnActivity.class);
        final RecyclerView grid = choose.findViewById(R.id.recyclerView);
        settle(() -> text(grid, title) != null);
        row(grid, title).performClick();
        back(edit, choose);
    }
}
