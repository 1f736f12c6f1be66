/*
 * Covers step settings, reached from the order settings screen. The open helper serves three steps
 * and opens the step list the same way the app does. The tests check that the first step appears
 * in the header, and they follow the add flow through the step editor and the record picker, whose
 * result is fed back by hand. They also check that a step is deleted after its confirm dialog.
 */
package com.quarobex.lacesecret.module.company_orders.setting.StepSetting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomTransactionategory;
import com.quarobex.lacesecret.module.company_orders.setting.OrderSettingActivity;
import com.quarobex.lacesecret.module.company_orders.setting.stepinfo.StepInfoActivity;
import com.quarobex.lacesecret.module.transaction.use.transaction_choose.SelectTransactionActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepSettingActivityTest {
    /**
     * The first step shows in the header; the other two are list rows whose ids are sent on
     * delete.
     */
    static final String STEPS = "[{\"step_id\":\"0\",\"step_number\":\"1\",\"step_name\":\"下单\"},"
            + "{\"step_id\":\"s2\",\"step_number\":\"2\",\"step_name\":\"生产\"},{\"step_id\":\"s3\",\"step_number\":\"3\",\"step_name\":\"发货\"}]";

    BackendStandIn backend;

    /**
     * Starts a fresh backend on each call and opens step settings through the order settings
     * entry, so the list is built from the real intent.
     */
    private StepSettingActivity open() throws Exception {
        backend = TestBackend.start();
        backend.serve(Constants.GET_STEP_LIST, STEPS);
        OrderSettingActivity settings = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.ll_stepSetting));
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        final StepSettingActivity activity = Robolectric.buildActivity(StepSettingActivity.class, open).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "发货") != null);
        return activity;
    }

    /** The first step heads the list; a new step is saved with its name and the records picked for it. */
    @Test
    public void aNewStepIsSavedWithItsRecords() throws Exception {
        StepSettingActivity activity = open();
        // The header shows the first step's name, with its number as 第1步：.
        assertEquals("下单", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("第1步：", ((TextView) activity.findViewById(R.id.tv_group)).getText().toString());

        backend.serve(Constants.ADD_STEP_INFO, "{}");
        // The first child of the top-right area is the add button.
        tap(((ViewGroup) activity.findViewById(R.id.lly_top_right)).getChildAt(0));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        final StepInfoActivity info = Robolectric.buildActivity(StepInfoActivity.class, add.intent).setup().get();
        ((EditText) info.findViewById(R.id.et_name)).setText("质检");
        final RecyclerView affairs = info.findViewById(R.id.recyclerView);
        // The step editor's record list starts with only the 点击添加 row.
        settle(() -> text(affairs, "点击添加") != null);
        tap(row(affairs, "点击添加"));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SelectTransactionActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<CustomTransactionategory.CustomTransaction> picked = new ArrayList<>();
        // One record of affair 5 made to look like the picker's result.
        picked.add(new CustomTransactionategory.CustomTransaction("5", "销售订单", null, null, true, true, true, "0"));
        // The picker returns its records under BACK_DATE_LIST. Delivering them by hand adds the
        // record to the editor's list.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("BACK_DATE_LIST", picked));
        settle(() -> text(affairs, "销售订单") != null);

        tap(info.findViewById(R.id.tvTopRightText));
        settle(info::isFinishing);
        assertEquals("质检", backend.last(Constants.ADD_STEP_INFO).field("step_name"));
        // The picked record's affair id is sent as affairIds.
        assertEquals("5", backend.last(Constants.ADD_STEP_INFO).field("affairIds"));

        int before = backend.requests().size();
        // Handing the editor's result back makes the step list send at least one more request.
        shadowOf(activity).receiveResult(add.intent, shadowOf(info).getResultCode(), null);
        settle(() -> backend.requests().size() > before);
    }

    /** A step's delete button asks first, then deletes that step and reloads the list. */
    @Test
    public void aConfirmedDeleteRemovesTheStep() throws Exception {
        StepSettingActivity activity = open();
        backend.serve(Constants.DELETE_STEP, "{}");
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // The delete button inside the 发货 row.
        row(rows, "发货").findViewById(R.id.tvDeclte).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle(() -> backend.last(Constants.DELETE_STEP) != null);
        // The deleted step is identified by its step_id.
        assertEquals("s3", backend.last(Constants.DELETE_STEP).field("step_id"));
    }
}
