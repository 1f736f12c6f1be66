/*
 * Walks a custom transaction kind through its rule screens to build and save one calculation.
 * CustomTransactionDetailActivity loads three algebra columns. The test then opens
 * UseOptionActivity, CalculationOptionActivity and CalculationActivity in turn, and uses next to
 * build each screen from its parent's request and back to return its result. The formula is shown
 * with column titles, but the kind's save sends it with column names. The second test opens
 * CalculationActivity alone and checks that a step with no field is refused.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation.CalculationActivity;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation.ChooseColumnActivity;
import com.quarobex.lacesecret.module.transaction.custom.detail.CustomTransactionDetailActivity;
import com.quarobex.lacesecret.module.transaction.custom.use_option.UseOptionActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CalculationOptionActivityTest {

    /**
     * A kind's 规则设置 > 计算规则 > 添加: a result and a step of two fields make the formula that goes
     * back with the rules, and the kind's save sends its steps.
     */
    @Test
    public void aComposedFormulaIsSavedWithTheKind() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Only columns marked is_algebra "1" are served, and all three can be chosen in the
        // calculation.
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_DETAIL, "{\"affair_name\":\"织布\",\"noGroups\":["
                + "{\"column_id\":1,\"column_title\":\"金额\",\"column_name\":\"amount\",\"is_algebra\":\"1\"},"
                + "{\"column_id\":2,\"column_title\":\"单价\",\"column_name\":\"price\",\"is_algebra\":\"1\"},"
                + "{\"column_id\":3,\"column_title\":\"数量\",\"column_name\":\"qty\",\"is_algebra\":\"1\"}]}");
        backend.serve(Constants.CUSTOM_TRANSACTION_EDIT, "{}");
        final CustomTransactionDetailActivity kind = Robolectric.buildActivity(CustomTransactionDetailActivity.class, new Intent()
                .putExtra(CustomTransactionDetailActivity.EXTRA_AFFAIR_ID, "11").putExtra("affair_group_id", "5").putExtra("affair_group_title", "生产")).setup().get();
        final RecyclerView columns = kind.findViewById(R.id.recyclerView);
        settle(() -> text(columns, "数量") != null);
        // tap is used here, while the later buttons are clicked directly with performClick.
        tap(kind.findViewById(R.id.btnSetRole));
        UseOptionActivity option = next(kind, UseOptionActivity.class);
        option.findViewById(R.id.ll_setCalculator).performClick();
        CalculationOptionActivity calculations = next(option, CalculationOptionActivity.class);
        calculations.findViewById(R.id.tvTopRightText).performClick();
        final CalculationActivity edit = next(calculations, CalculationActivity.class);

        // The result column is chosen first and becomes the left side of the formula.
        pick(edit, edit.findViewById(R.id.ll_result), "金额");
        edit.findViewById(R.id.tv_add).performClick();
        final RecyclerView steps = edit.findViewById(R.id.recyclerView);
        // tv_add adds one step, and the test waits for its row.
        settle(() -> steps.getChildCount() == 1);
        // Two taps on the step are followed by a wait for two field slots, which the two columns
        // below fill.
        steps.getChildAt(0).findViewById(R.id.tv_step).performClick();
        steps.getChildAt(0).findViewById(R.id.tv_step).performClick();
        final RecyclerView fields = steps.getChildAt(0).findViewById(R.id.recyclerView);
        settle(() -> fields.getChildCount() == 2);
        pick(edit, fields.getChildAt(0).findViewById(R.id.tv_algebra), "单价");
        pick(edit, fields.getChildAt(1).findViewById(R.id.tv_algebra), "数量");
        // The operator is set on the second field, and the saved JSON expects it there, joining it
        // to the first.
        fields.getChildAt(1).findViewById(R.id.tv_algebra_operator).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "乘以(*)").performClick();
        // The formula shown uses column titles.
        assertEquals("金额=(单价*数量)", ((TextView) edit.findViewById(R.id.tv_formula)).getText().toString());
        edit.findViewById(R.id.tv_save).performClick();
        // back pops the request that next only peeked at, so each next must be matched by one back
        // for the same parent.
        back(calculations, edit);
        final RecyclerView list = calculations.findViewById(R.id.recyclerView);
        settle(() -> text(list, "金额=(单价*数量)") != null);

        calculations.findViewById(R.id.tv_save).performClick();
        back(option, calculations);
        // The option screen shows the rule's result column title once the rules come back.
        assertEquals("金额", ((TextView) option.findViewById(R.id.tv_setCalculator)).getText().toString());
        option.findViewById(R.id.tvTopRightText).performClick();
        back(kind, option);
        kind.findViewById(R.id.tvTopRightText).performClick();
        settle(kind::isFinishing);
        // The raw field holds the JSON body of the save, and calculations[0] is the rule built
        // above.
        JSONObject formula = new JSONObject(backend.last(Constants.CUSTOM_TRANSACTION_EDIT).field("raw")).getJSONArray("calculations").getJSONObject(0);
        // Titles are turned into column names here: 金额 to amount, 单价 to price and 数量 to qty, which
        // gives amount=(price*qty).
        assertEquals("amount=(price*qty)", formula.getString("calculation_formula"));
        JSONArray algebras = formula.getJSONArray("calculation_steps").getJSONObject(0).getJSONArray("algebras");
        assertEquals("price", algebras.getJSONObject(0).getString("algebra"));
        assertEquals("*", algebras.getJSONObject(1).getString("algebra_operator"));
        assertEquals("qty", algebras.getJSONObject(1).getString("algebra"));
    }

    /** A rule whose only step has no field yet is refused on save, not handed back. */
    @Test
    public void aStepWithoutFieldsIsNotSaved() throws Exception {
        // Nothing is served, because the screen is opened directly with its column list in
        // EXTRA_TITLES.
        TestBackend.start();
        CustomTransactionDetailBean.GroupsBean.ColumnsBean amount = new CustomTransactionDetailBean.GroupsBean.ColumnsBean();
        amount.column_title = "金额";
        amount.column_name = "amount";
        ArrayList<CustomTransactionDetailBean.GroupsBean.ColumnsBean> titles = new ArrayList<>();
        titles.add(amount);
        CalculationActivity edit = Robolectric.buildActivity(CalculationActivity.class,
                new Intent().putParcelableArrayListExtra("EXTRA_TITLES", titles)).setup().get();
        pick(edit, edit.findViewById(R.id.ll_result), "金额");
        edit.findViewById(R.id.tv_add).performClick();
        // The result is set and one step exists, but the step has no field, so the save must fail.
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("缺少运算步骤字段", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** Taps a field, picks the column showing title on ChooseColumnActivity and hands it back. */
    static void pick(CalculationActivity edit, View field, String title) throws Exception {
        // Each call runs one next-then-back round trip, so pick can be repeated on the same
        // editor: the request that back pops leaves the way clear for the next field's request.
        field.performClick();
        ChooseColumnActivity choose = next(edit, ChooseColumnActivity.class);
        final RecyclerView grid = choose.findViewById(R.id.recyclerView);
        settle(() -> text(grid, title) != null);
        // row comes from OrdersTestViews and gives the tappable row that holds the title.
        row(grid, title).performClick();
        back(edit, choose);
    }
}
