/*
 * Robolectric tests of the step detail screen, run against a backend from TestBackend that is
 * given a JSON body for each request constant. Each test builds the screen from an Intent, then
 * waits for views or recorded requests before it asserts. The first test follows a record from the
 * step screen into the step chooser, which is started for a result. It then hands the chooser's
 * result code back so that the step screen reloads. The second test checks the rule applied before
 * a new step is saved.
 */
package com.quarobex.lacesecret.module.company_orders.setting.stepinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.setting.StepSetting.StepSettingActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StepInfoActivityTest {

    /** A step's record is moved to another step picked from the step list, and the step reloads. */
    @Test
    public void aRecordIsMovedToAnotherStep() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Step s2 holds a single affair, id 5, whose name is the text the test later finds and
        // clicks in the record list.
        backend.serve(Constants.GET_STEP_INFO, "{\"step_id\":\"s2\",\"step_name\":\"生产\","
                + "\"affairs\":[{\"affair_id\":\"5\",\"affair_name\":\"销售订单\"}],\"tags\":[]}");
        // Two steps are served for the chooser, and the test picks the one with id s3.
        backend.serve(Constants.GET_STEP_LIST, "[{\"step_id\":\"0\",\"step_number\":\"1\",\"step_name\":\"下单\"},"
                + "{\"step_id\":\"s3\",\"step_number\":\"3\",\"step_name\":\"发货\"}]");
        backend.serve(Constants.STEP_TRANSFER, "{}");
        StepInfoActivity activity = Robolectric.buildActivity(StepInfoActivity.class, new Intent().putExtra("step_id", "s2")).setup().get();
        final RecyclerView affairs = activity.findViewById(R.id.recyclerView);
        settle(() -> text(affairs, "销售订单") != null);
        assertEquals("s2", backend.last(Constants.GET_STEP_INFO).field("step_id"));
        assertEquals("生产", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());

        row(affairs, "销售订单").findViewById(R.id.tvName_iew).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming the move starts the chooser for a result. The intent is kept both to build
        // the chooser and to deliver its result back to the step screen.
        ShadowActivity.IntentForResult move = shadowOf(activity).getNextStartedActivityForResult();
        final StepSettingActivity steps = Robolectric.buildActivity(StepSettingActivity.class, move.intent).setup().get();
        final RecyclerView list = steps.findViewById(R.id.recyclerView);
        settle(() -> text(list, "发货") != null);
        assertEquals("s2", backend.last(Constants.GET_STEP_LIST).field("step_id"));

        tap(row(list, "发货"));
        settle(steps::isFinishing);
        // The transfer carries the record's affair id 5, the current step s2 as step_id and the
        // picked step s3 as from_step_id.
        assertEquals("5", backend.last(Constants.STEP_TRANSFER).field("affairId"));
        assertEquals("s2", backend.last(Constants.STEP_TRANSFER).field("step_id"));
        assertEquals("s3", backend.last(Constants.STEP_TRANSFER).field("from_step_id"));

        // The recorded requests are counted before the result arrives, so the wait below can spot
        // any new request, which is taken as the reload.
        int before = backend.requests().size();
        shadowOf(activity).receiveResult(move.intent, shadowOf(steps).getResultCode(), null);
        settle(() -> backend.requests().size() > before);
        assertEquals(Activity.RESULT_OK, shadowOf(steps).getResultCode());
    }

    /** A new step with a name but no affair picked is not saved. */
    @Test
    public void aStepWithoutAnAffairIsNotSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // There is no step_id extra, so the screen starts as a new step with no affairs.
        StepInfoActivity activity = Robolectric.buildActivity(StepInfoActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("质检");
        tap(text(activity.findViewById(R.id.topBar), "保存"));
        assertEquals("事务不能为空", ShadowToast.getTextOfLatestToast());
        // A null from last means the add call was never sent.
        assertNull(backend.last(Constants.ADD_STEP_INFO));
    }
}
