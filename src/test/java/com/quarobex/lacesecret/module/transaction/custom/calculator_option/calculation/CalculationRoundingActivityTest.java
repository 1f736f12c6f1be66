/*
 * Drives the rounding part of a calculation formula through its screens under Robolectric.
 * addCalculation opens CalculationOptionActivity with the given columns as "EXTRA_TITLES", taps
 * its top-right text and returns the CalculationActivity that next hands back. The first test
 * picks a rounding column in ChooseColumnActivity and a way in a dialog, then reads the summary
 * back on the formula screen. The second test starts with no columns and checks the two refusal
 * toasts. Each test calls TestBackend.start() before it builds any activity.
 */
package com.quarobex.lacesecret.module.transaction.custom.calculator_option.calculation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean.GroupsBean.ColumnsBean;
import com.quarobex.lacesecret.module.transaction.custom.calculator_option.CalculationOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalculationRoundingActivityTest {

    /**
     * Both tests use this helper, and the titles list is its only input, so the columns the
     * formula can later offer for rounding come wholly from it.
     */
    static CalculationActivity addCalculation(ArrayList<ColumnsBean> titles) {
        CalculationOptionActivity calculations = Robolectric.buildActivity(CalculationOptionActivity.class,
                new Intent().putExtra("EXTRA_TITLES", titles)).setup().get();
        // setup() has already taken the activity through creation, so its views exist here; this
        // click leads to CalculationActivity, which next then returns.
        calculations.findViewById(R.id.tvTopRightText).performClick();
        return next(calculations, CalculationActivity.class);
    }

    /** 舍入要求 offers only the rounding columns; the chosen column and way are shown on the formula. */
    @Test
    public void theChosenRoundingIsShown() throws Exception {
        // Called before any activity is built, so that requests made during setup go to the test
        // backend.
        TestBackend.start();
        ColumnsBean balance = new ColumnsBean();
        balance.column_title = "差额";
        balance.column_name = "balance";
        // balance is the only column passed in, and the test later finds it in the rounding picker
        // by its title 差额.
        balance.column_control = 54;
        ArrayList<ColumnsBean> titles = new ArrayList<>();
        titles.add(balance);
        CalculationActivity edit = addCalculation(titles);
        edit.findViewById(R.id.ll_rounding).performClick();
        CalculationRoundingActivity rounding = next(edit, CalculationRoundingActivity.class);
        rounding.findViewById(R.id.tvTopRightText).performClick();
        // Saving before a column is chosen is refused with this toast, and the rounding screen
        // stays usable for the steps below.
        assertEquals("请选择舍入余数字段", ShadowToast.getTextOfLatestToast());

        rounding.findViewById(R.id.ll_column_name).performClick();
        ChooseColumnActivity choose = next(rounding, ChooseColumnActivity.class);
        final RecyclerView grid = choose.findViewById(R.id.recyclerView);
        // The row is clicked only once the picker's grid shows 差额; before that, row could find
        // nothing to click.
        settle(() -> text(grid, "差额") != null);
        row(grid, "差额").performClick();
        // back takes both the parent and the child, so the picked column comes back to the
        // rounding screen.
        back(rounding, choose);
        rounding.findViewById(R.id.ll_type).performClick();
        // The way is offered in a dialog, so 向上舍入 is looked up in the latest dialog's decor view
        // and not in the activity.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "向上舍入").performClick();
        rounding.findViewById(R.id.tvTopRightText).performClick();
        back(edit, rounding);
        // The summary joins the column title, the way and the decimal part with semicolons; no
        // decimal choice is made here, so the third part reads 无小数点.
        assertEquals("差额;向上舍入;无小数点", ((TextView) edit.findViewById(R.id.tv_rounding)).getText().toString());
    }

    /** Without a rounding column there is nothing to round, and a formula needs a step to be saved. */
    @Test
    public void roundingAndSavingNeedTheirColumns() throws Exception {
        TestBackend.start();
        // An empty titles list leaves no column that could be rounded.
        CalculationActivity edit = addCalculation(new ArrayList<>());
        edit.findViewById(R.id.ll_rounding).performClick();
        // Each toast is read right after its click, so this assertion only sees the refusal to
        // open rounding, not the later save.
        assertEquals("事务中必须含有舍入字段如差额", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.tv_save).performClick();
        // The formula has no calculation step yet, so saving is refused.
        assertEquals("至少需要一个计算字段", ShadowToast.getTextOfLatestToast());
    }
}
