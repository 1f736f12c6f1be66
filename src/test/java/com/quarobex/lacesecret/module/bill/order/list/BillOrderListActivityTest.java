/*
 * Opens a bill's order list in setUp the way the bill list does, with bill 9, two orders and one
 * print employee served, and keeps the activity and its rows in fields for the tests. The tests
 * cover four paths. A filter result is passed back and sent as screen on the next load, and a row
 * opens its detail. A checked order is printed through an employee in the bottom strip. Finally,
 * the list opens with BillType 1 against a bill list answer that has no billList.
 */
package com.quarobex.lacesecret.module.bill.order.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bill.order.detail.BillReportDetailActivity;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.HorizontalListView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillOrderListActivityTest {
    private BackendStandIn backend;
    private BillOrderListActivity orders;
    private RecyclerView rows;

    /** Opens a bill's orders as the bill list does. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The second order has only an id and a unit, so its row shows with most fields absent;
        // rows are found by their unit names.
        backend.serve(Constants.GET_BILL_ORDER_LIST, "[{\"bill_order_id\":\"41\",\"bill_order_unit\":\"华美公司\","
                + "\"bill_order_number\":\"NO.1\",\"landscape\":\"0\"},{\"bill_order_id\":\"42\",\"bill_order_unit\":\"永兴公司\"}]");
        backend.serve(Constants.PRINTER_LIST, "[{\"user_id\":\"3\",\"user_realname\":\"李四\"}]");
        orders = Robolectric.buildActivity(BillOrderListActivity.class, new Intent().putExtra("billId", "9")
                .putExtra("recycle", 0).putExtra("BillType", 0).putExtra("title", "送货单")).setup().get();
        rows = orders.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "永兴公司") != null);
        // The billId extra is sent as bill_id.
        assertEquals("9", backend.last(Constants.GET_BILL_ORDER_LIST).field("bill_id"));
    }

    /** The filter's answer is sent with the next load; a row opens the bill's detail. */
    @Test
    public void theFilterIsSentAndARowOpensItsDetail() throws Exception {
        ((TopBar) orders.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        Intent filter = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(OrderFormFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("9", filter.getStringExtra("PUT_DATA_TYPE"));
        // Feeds back the filter's JSON as if the filter screen had returned it; the list then
        // reloads and sends it unchanged as the screen field.
        shadowOf(orders).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ORDER_DATA", "{\"customer\":\"华美\"}"));
        settle(() -> "{\"customer\":\"华美\"}".equals(backend.last(Constants.GET_BILL_ORDER_LIST).field("screen")));

        // The first row is order 41, so its id travels as the orderId extra.
        tap(rows.getChildAt(0));
        Intent detail = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(BillReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("orderId"));
    }

    /** The checked bills go to the printer tapped in the bottom strip, once confirmed. */
    @Test
    public void checkedBillsArePrintedByTheChosenEmployee() throws Exception {
        backend.serve(Constants.BILL_PRINT, "null");
        final HorizontalListView printers = orders.findViewById(R.id.lvTags);
        // Waits until the printer strip's adapter holds two items before tapping one.
        settle(() -> printers.getAdapter() != null && printers.getAdapter().getCount() == 2);
        // Checks the second row, order 42; the box is marked pressed for the click and released
        // after it.
        CheckBox check = rows.getChildAt(1).findViewById(R.id.cbCheck);
        check.setPressed(true);
        check.performClick();
        check.setPressed(false);

        // Position 0 is the employee with user_id 3.
        printers.performItemClick(null, 0, 0);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle(() -> backend.last(Constants.BILL_PRINT) != null);
        // Only the checked order 42 is sent, to employee 3.
        assertEquals("42", backend.last(Constants.BILL_PRINT).field("printer_from_ids"));
        assertEquals("3", backend.last(Constants.BILL_PRINT).field("printer_user_id"));
    }

    /** With bill tabs, an answer holding no bill list still loads the orders. */
    @Test
    public void noBillListStillLoadsTheOrders() throws Exception {
        // With BillType 1 the screen also asks for the bill list; here the answer is an empty
        // object.
        backend.serve(Constants.GET_BILL_LIST, "{}");
        BillOrderListActivity tabbed = Robolectric.buildActivity(BillOrderListActivity.class, new Intent().putExtra("billId", "9")
                .putExtra("recycle", 0).putExtra("BillType", 1).putExtra("title", "送货单")).setup().get();
        final RecyclerView tabbedRows = tabbed.findViewById(R.id.recyclerView);
        settle(() -> text(tabbedRows, "永兴公司") != null);
        // That bill list request sends modular 0.
        assertEquals("0", backend.last(Constants.GET_BILL_LIST).field("modular"));
    }
}
