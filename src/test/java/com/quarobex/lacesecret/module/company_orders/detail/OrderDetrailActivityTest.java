/*
 * Covers the order detail screen. setUp serves the order with one sub-order plus its rule flags,
 * opens the screen for DD001, and waits for the sub-order row. The tests then check the intents
 * started from a row, from 订单统计 and from 添加子订单, and the end-order request sent after a confirm
 * dialog. The add flow is followed into the record picker, where each picked record becomes its
 * own add request. The picker's result is then fed back, and the test waits for the detail screen
 * to send a further request.
 */
package com.quarobex.lacesecret.module.company_orders.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.count.CountActivity;
import com.quarobex.lacesecret.module.company_orders.select.SelectOrderTransactionActivity;
import com.quarobex.lacesecret.module.company_orders.step.StepActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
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
public class OrderDetrailActivityTest {
    /**
     * One order with a single sub-order. The statistics text is shown as is, and the body line is
     * shown inside the sub-order row.
     */
    static final String ORDER = "{\"documentary_number\":\"DD001\",\"documentary_state\":\"0\",\"statistics\":\"子订单1个\","
            + "\"list\":[{\"data_id\":\"11\",\"affair_id\":\"5\",\"affair_name\":\"销售订单\",\"slave_number\":\"1\","
            + "\"documentary_number\":\"DD001-1\",\"documentary_state\":\"0\",\"user_name\":\"张三\","
            + "\"affair_time\":\"2024-05-02\",\"body\":[\"产品：花边A\"]}]}";
    /**
     * Rule flags for the order, all set to "1". The tests expect these to enable the count, end
     * and remove actions.
     */
    static final String RULE = "{\"rule\":{\"documentary_modular_control\":\"1\",\"documentary_modular_statistics\":\"1\","
            + "\"documentary_modular_remove\":\"1\"}}";

    /**
     * These are set in setUp and shared by every test; each test gets a fresh backend and
     * activity.
     */
    BackendStandIn backend;
    OrderDetrailActivity activity;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The order and its rule are served on the same info path.
        backend.serve(Constants.GET_DOCUMENTARY_INFO, ORDER, RULE);
        activity = Robolectric.buildActivity(OrderDetrailActivity.class,
                new Intent().putExtra("documentary_number", "DD001")).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Waits for the async load to draw the sub-order's record name before any test runs.
        settle(() -> text(list, "销售订单") != null);
    }

    /** The order's sub-orders show; a sub-order opens its steps, 订单统计 its counts, and ending the order is sent. */
    @Test
    public void subOrdersShowAndEndingTheOrderIsSent() throws Exception {
        assertEquals("DD001", backend.last(Constants.GET_DOCUMENTARY_INFO).field("documentary_number"));
        // The first load asks for page 1.
        assertEquals("1", backend.last(Constants.GET_DOCUMENTARY_INFO).field("page"));
        assertEquals("子订单1个", ((TextView) activity.findViewById(R.id.statistics)).getText().toString());
        assertTrue(text(list, "产品：花边A") != null);

        // Tapping a sub-order opens its steps. The intent carries both the sub-order number and
        // the parent order number.
        row(list, "销售订单").performClick();
        Intent steps = shadowOf(activity).getNextStartedActivity();
        assertEquals(StepActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals("DD001-1", steps.getStringExtra("documentary_number"));
        assertEquals("DD001", steps.getStringExtra("main_documentary_number"));

        tap(activity.findViewById(R.id.tv_count));
        Intent count = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountActivity.class.getName(), count.getComponent().getClassName());
        assertEquals("DD001", count.getStringExtra("documentary_number"));

        // The end-state answer is served only now, just before the tap that needs it.
        backend.serve(Constants.CHANGE_ORDER_STATE, "{}");
        TextView end = activity.findViewById(R.id.tv_end);
        assertEquals("结束订单", end.getText().toString());
        tap(end);
        // Ending asks for confirmation first; the request goes out only after the dialog's 结束
        // button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        text(confirm.getWindow().getDecorView(), "结束").performClick();
        settle(() -> backend.last(Constants.CHANGE_ORDER_STATE) != null);
        assertEquals("DD001", backend.last(Constants.CHANGE_ORDER_STATE).field("documentary_number"));
        // block "1" is the value the screen sends when ending the order.
        assertEquals("1", backend.last(Constants.CHANGE_ORDER_STATE).field("block"));
    }

    /** "添加子订单" while the order has not come (its load failed) leaves the screen as it is. */
    @Test
    public void addingBeforeTheOrderHasComeDoesNothing() throws Exception {
        // A failure envelope, so the activity never receives an order for DD002.
        backend.serveRaw(Constants.GET_DOCUMENTARY_INFO, "{\"success\":false,\"code\":6001,\"message\":\"网络繁忙\",\"value\":null}");
        OrderDetrailActivity early = Robolectric.buildActivity(OrderDetrailActivity.class,
                new Intent().putExtra("documentary_number", "DD002")).setup().get();
        // setUp's request for DD001 is recorded too. The wait therefore checks that the latest
        // info request is for DD002 before tapping.
        settle(() -> "DD002".equals(backend.last(Constants.GET_DOCUMENTARY_INFO).field("documentary_number")));
        tap(early.findViewById(R.id.tvTopRightText));
        // With no order loaded, the add button starts nothing.
        assertNull(shadowOf(early).getNextStartedActivity());
    }

    /** "添加子订单" lists the order's records; each chosen one is added to the order, one request each. */
    @Test
    public void chosenRecordsAreAddedToTheOrder() throws Exception {
        // Two records of the same affair that can be added as sub-orders.
        backend.serve(Constants.GET_TRANSACTION_DATA_LIST, "[{\"data_id\":\"21\",\"affair_id\":\"5\",\"affair_name\":\"销售订单\","
                + "\"user_name\":\"李四\",\"body\":[\"单号：A21\"]},{\"data_id\":\"22\",\"affair_id\":\"5\","
                + "\"affair_name\":\"销售订单\",\"user_name\":\"王五\",\"body\":[\"单号：A22\"]}]");
        backend.serve(Constants.ADD_DOCUMENTARY_SLAVE, "{}");
        tap(activity.findViewById(R.id.tvTopRightText));
        // The picker is started for a result, so its answer comes back to this screen.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectOrderTransactionActivity.class.getName(), add.intent.getComponent().getClassName());

        // The picker is built from the exact intent the detail screen sent, so it sees the same
        // extras.
        final SelectOrderTransactionActivity select = Robolectric.buildActivity(SelectOrderTransactionActivity.class, add.intent).setup().get();
        final RecyclerView records = select.findViewById(R.id.recyclerView);
        settle(() -> text(records, "单号：A22") != null);
        // The record list is filtered by the sub-order's affair id and the parent order number.
        assertEquals("5", backend.last(Constants.GET_TRANSACTION_DATA_LIST).field("affair_id"));
        assertEquals("DD001", backend.last(Constants.GET_TRANSACTION_DATA_LIST).field("documentary_number"));
        row(records, "单号：A21").performClick();
        row(records, "单号：A22").performClick();
        TextView complete = select.findViewById(R.id.tv_complete);
        // The complete button's label counts the picked rows: two taps give 完成(2).
        assertEquals("完成(2)", complete.getText().toString());
        tap(complete);
        settle(select::isFinishing);
        int added = 0;
        for (BackendStandIn.Recorded r : backend.requests()) {
            // Constants holds full URLs while a recorded path is only the path part, so the match
            // uses endsWith.
            if (Constants.ADD_DOCUMENTARY_SLAVE.endsWith(r.path)) {
                added++;
                assertEquals("DD001", r.field("documentary_number"));
            }
        }
        assertEquals(2, added);
        // The last add request sent is for the second picked record.
        assertEquals("22", backend.last(Constants.ADD_DOCUMENTARY_SLAVE).field("data_id"));

        int before = backend.requests().size();
        // Handing the picker's result back to the detail screen makes it send at least one more
        // request.
        shadowOf(activity).receiveResult(add.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        settle(() -> backend.requests().size() > before);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }
}
