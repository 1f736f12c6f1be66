/*
 * Tests OrdersChooseActivity opened from a record with data_id 77. It lists the sub-orders from
 * JOIN_SLAVE_LIST and counts the tapped rows in the 完成(n) button. On 完成, a single chosen order is
 * joined through ADD_SLAVE_JOIN and the screen finishes with RESULT_OK. Several chosen orders
 * start DetachableActivity, and none sends nothing. A refresh clears the choice. setUp builds the
 * loaded screen that every test starts from.
 */
package com.quarobex.lacesecret.module.company_orders.OrderChoose;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.detachable.DetachableActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersChooseActivityTest {
    BackendStandIn backend;
    /**
     * Set in setUp and shared by each test, together with list.
     */
    OrdersChooseActivity activity;
    RecyclerView list;

    /** Opened from a record (isFromTrans): the sub-orders it may join are listed for it. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.serve(Constants.JOIN_SLAVE_LIST, "{\"list\":["
                + "{\"affair_name\":\"销售订单\",\"slave_number\":\"1\",\"documentary_number\":\"DD001-1\",\"documentary_state\":\"0\",\"body\":[\"产品：花边A\"]},"
                + "{\"affair_name\":\"销售订单\",\"slave_number\":\"2\",\"documentary_number\":\"DD002-1\",\"documentary_state\":\"1\",\"body\":[\"产品：花边B\"]}]}");
        activity = Robolectric.buildActivity(OrdersChooseActivity.class,
                new Intent().putExtra("data_id", "77").putExtra("isFromTrans", true)).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Waits for the second row, so both rows exist before any test taps.
        settle(() -> text(list, "产品：花边B") != null);
        // The record's data_id is sent with the list request.
        assertEquals("77", backend.last(Constants.JOIN_SLAVE_LIST).field("data_id"));
    }

    /** One chosen sub-order is joined to the record directly. */
    @Test
    public void oneChosenOrderIsJoinedToTheRecord() throws Exception {
        backend.serve(Constants.ADD_SLAVE_JOIN, "{}");
        row(list, "产品：花边A").performClick();
        TextView complete = activity.findViewById(R.id.tv_complete);
        // The button counts the chosen rows, one here.
        assertEquals("完成(1)", complete.getText().toString());
        tap(complete);
        settle(activity::isFinishing);
        assertEquals("77", backend.last(Constants.ADD_SLAVE_JOIN).field("data_id"));
        assertEquals("DD001-1", backend.last(Constants.ADD_SLAVE_JOIN).field("documentary_number"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A pull to refresh shows the rows unchosen again, and 完成 then joins nothing. */
    @Test
    public void aRefreshDropsTheChoice() throws Exception {
        row(list, "产品：花边A").performClick();
        int before = backend.requests().size();
        // Called directly, as a pull to refresh would.
        activity.refreshData();
        // Needs both a new request and the row drawn again, because the old row alone would pass
        // the text check.
        settle(() -> backend.requests().size() > before && text(list, "产品：花边A") != null);
        TextView complete = activity.findViewById(R.id.tv_complete);
        assertEquals("完成(0)", complete.getText().toString());
        tap(complete);
        // The condition holds at once. The check that follows shows that 完成 with nothing chosen
        // sent no join.
        settle(() -> true);
        assertNull(backend.last(Constants.ADD_SLAVE_JOIN));
    }

    /** Several chosen sub-orders go on to the split screen, which is to share the record out among them. */
    @Test
    public void severalChosenOrdersGoOnToTheSplit() throws Exception {
        row(list, "产品：花边A").performClick();
        row(list, "产品：花边B").performClick();
        tap(activity.findViewById(R.id.tv_complete));
        Intent split = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetachableActivity.class.getName(), split.getComponent().getClassName());
        // The chosen numbers are joined by a comma in tap order, and show_source 1 and data_id 77
        // go along with them.
        assertEquals("DD001-1,DD002-1", split.getStringExtra("add_documentary_modulars"));
        assertEquals("1", split.getStringExtra("show_source"));
        assertEquals("77", split.getStringExtra("data_id"));
    }
}
