/*
 * Robolectric test of a sub-order's step screen, run against a served backend. A single served
 * step-list response fills both the step list and the record list. Clicking a step sends the same
 * request again with that step's id. The count button starts another activity whose intent is read
 * back, and ending the sub-order passes through a confirm dialog before its request is recorded.
 */
package com.quarobex.lacesecret.module.company_orders.step;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.count.CountActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {

    /**
     * A sub-order's steps show beside the records of the first step; another step reloads the
     * records for it, 子单统计 opens the sub-order's counts and ending the sub-order is sent.
     */
    @Test
    public void stepsShowAndAStepReloadsItsRecords() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The call is given two bodies: one with two steps and one record, and one holding a rule
        // object whose two module flags are "1".
        backend.serve(Constants.GET_DOCUMENTARY_STEP_LIST, "{\"documentary_number\":\"DD001-1\",\"documentary_state\":\"0\","
                + "\"stepList\":[{\"step_id\":\"s1\",\"step_number\":\"1\",\"step_name\":\"下单\",\"step_count\":\"1\"},"
                + "{\"step_id\":\"s2\",\"step_number\":\"2\",\"step_name\":\"生产\",\"step_count\":\"3\"}],"
                + "\"list\":[{\"data_id\":\"11\",\"affair_id\":\"5\",\"affair_name\":\"销售订单\",\"user_name\":\"张三\","
                + "\"affair_time\":\"2024-05-02\",\"body\":[\"产品：花边A\"]}]}",
                "{\"rule\":{\"documentary_modular_control\":\"1\",\"documentary_modular_statistics\":\"1\"}}");
        // The step-list request must carry the sub-order number, and the main order number is
        // passed alongside it.
        StepActivity activity = Robolectric.buildActivity(StepActivity.class, new Intent()
                .putExtra("documentary_number", "DD001-1").putExtra("main_documentary_number", "DD001")).setup().get();
        final RecyclerView records = activity.findViewById(R.id.recyclerView);
        final RecyclerView steps = activity.findViewById(R.id.stepRecyclerView);
        settle(() -> text(records, "产品：花边A") != null && text(steps, "生产") != null);
        assertEquals("DD001-1", backend.last(Constants.GET_DOCUMENTARY_STEP_LIST).field("documentary_number"));
        // The first load sends no step_id, so the records shown belong to the first step.
        assertNull(backend.last(Constants.GET_DOCUMENTARY_STEP_LIST).field("step_id"));
        // 3 is the step_count of step s2, so finding it proves that the count is drawn in the step
        // list.
        assertTrue(text(steps, "3") != null);

        row(steps, "生产").performClick();
        // Waits until a later step-list request names s2, which is how the click reloads the
        // records.
        settle(() -> "s2".equals(backend.last(Constants.GET_DOCUMENTARY_STEP_LIST).field("step_id")));

        tap(activity.findViewById(R.id.tv_count));
        Intent count = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountActivity.class.getName(), count.getComponent().getClassName());
        // The extra is read with false as its default, so the assert fails if the count screen is
        // started without isSon.
        assertTrue(count.getBooleanExtra("isSon", false));

        // The end call is served before the tap, so it has a body ready as soon as it is sent.
        backend.serve(Constants.CHANGE_SLAVE_STATE, "{}");
        TextView end = activity.findViewById(R.id.tv_end);
        tap(end);
        Dialog confirm = ShadowDialog.getLatestDialog();
        text(confirm.getWindow().getDecorView(), "结束").performClick();
        settle(() -> backend.last(Constants.CHANGE_SLAVE_STATE) != null);
        assertEquals("DD001-1", backend.last(Constants.CHANGE_SLAVE_STATE).field("documentary_number"));
        // Ending sends block "1" together with the sub-order number DD001-1, not the main order
        // number.
        assertEquals("1", backend.last(Constants.CHANGE_SLAVE_STATE).field("block"));
    }
}
