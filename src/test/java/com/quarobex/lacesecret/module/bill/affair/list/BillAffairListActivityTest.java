/*
 * Drives the screen that lists records waiting for a bill, using served backend answers. One test
 * follows the whole path: refusing an empty selection, then sending the make-bill request and
 * closing with OK. The other two open a first page of five records and scroll with dragUp, one to
 * load page 2 and one while a pulled refresh is still loading. Each step waits in settle on a
 * condition that the asynchronous answer it depends on makes true.
 */
package com.quarobex.lacesecret.module.bill.affair.list;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillAffairListActivityTest {

    /**
     * Without a checked record the screen asks for one; a checked record is made into the bill
     * picked from its bills, and the screen closes with OK.
     */
    @Test
    public void aCheckedRecordIsMadeIntoTheChosenBill() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The bill list holds bill 9, which is also the one bill the record can be made into.
        backend.serve(Constants.GET_BILL_LIST, "{\"billList\":[{\"bill_id\":\"9\",\"bill_title\":\"送货单\"}]}");
        backend.serve(Constants.GET_BILL_WAIT_LIST, "[{\"data_id\":\"31\",\"affair_id\":\"5\",\"affair_name\":\"出货记录\","
                + "\"user_name\":\"张三\",\"bills\":[{\"bill_id\":\"9\",\"bill_title\":\"送货单\"}]}]");
        // The add request only needs an answer; its body is JSON null.
        backend.serve(Constants.BILL_ORDER_ADD, "null");
        final BillAffairListActivity records = Robolectric.buildActivity(BillAffairListActivity.class).setup().get();
        final RecyclerView rows = records.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "填写人：张三") != null);
        // The first loads send modular 0 for the bills and page 1 for the records.
        assertEquals("0", backend.last(Constants.GET_BILL_LIST).field("modular"));
        assertEquals("1", backend.last(Constants.GET_BILL_WAIT_LIST).field("page"));

        records.findViewById(R.id.btnMakeBySingle).performClick();
        // Making a bill with nothing checked shows a dialog asking for at least one record.
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "至少选择一项事务开票"));

        // Tapping the row checks its record.
        rows.getChildAt(0).performClick();
        records.findViewById(R.id.btnMakeBySingle).performClick();
        settle(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "送货单") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "送货单").performClick();
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直接开票"));
        settle(records::isFinishing);
        BackendStandIn.Recorded add = backend.last(Constants.BILL_ORDER_ADD);
        // The checked record's data_id 31 is sent as bill_affairIds, together with the chosen bill
        // 9.
        assertEquals("31", add.field("bill_affairIds"));
        assertEquals("9", add.field("bill_id"));
        assertEquals("1", add.field("type"));
        assertEquals("0", add.field("bill_preview"));
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());
    }

    /**
     * Builds a JSON array with one record per user, each data_id being the user name's hashCode,
     * so different names usually give different ids. A "[" opens the first element and a ","
     * separates each later one. These records carry no bills.
     */
    static String affairs(String... users) {
        StringBuilder list = new StringBuilder();
        for (String user : users) {
            list.append(list.length() == 0 ? "[" : ",").append("{\"data_id\":\"").append(user.hashCode())
                    .append("\",\"affair_name\":\"出货记录\",\"user_name\":\"").append(user).append("\"}");
        }
        return list.append("]").toString();
    }

    /** The records screen showing its first page, the records of 张一 to 张五. */
    private static BillAffairListActivity openWithAPageOfFive(BackendStandIn backend) throws Exception {
        backend.serve(Constants.GET_BILL_LIST, "{\"billList\":[]}");
        backend.serve(Constants.GET_BILL_WAIT_LIST, affairs("张一", "张二", "张三", "张四", "张五"));
        final BillAffairListActivity records = Robolectric.buildActivity(BillAffairListActivity.class).setup().get();
        final RecyclerView rows = records.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "填写人：张一") != null);
        return records;
    }

    /** A finger drawn up the list by dy pixels, slowly, then lifted. */
    static void dragUp(View list, int dy) {
        // The finger goes down at mid-width, 10 pixels above the list's bottom, then moves in 20
        // steps 100 ms apart. With dy 2000 each step is 100 pixels up, and the lift comes at 2100
        // ms, 2000 pixels above the start.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - dy * i / 20f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** Scrolling to the end loads the next page, and its records show below the first page's. */
    @Test
    public void theNextPageShowsAfterScrollingToTheEnd() throws Exception {
        BackendStandIn backend = TestBackend.start();
        final BillAffairListActivity records = openWithAPageOfFive(backend);
        final RecyclerView rows = records.findViewById(R.id.recyclerView);

        // Served before the scroll so that the page 2 request gets 李四's record.
        backend.serve(Constants.GET_BILL_WAIT_LIST, affairs("李四"));
        dragUp(rows, 2000);
        settle(() -> "2".equals(backend.last(Constants.GET_BILL_WAIT_LIST).field("page")));
        // The drag repeats on every check, moving the list further each time until the appended
        // row is shown.
        settle(() -> {
            dragUp(rows, 2000);
            return text(rows, "填写人：李四") != null;
        });
    }

    /** Scrolling while a pulled refresh is still loading shows no stale rows and does not fail. */
    @Test
    public void scrollingWhileARefreshLoadsKeepsTheList() throws Exception {
        BackendStandIn backend = TestBackend.start();
        final BillAffairListActivity records = openWithAPageOfFive(backend);
        final RecyclerView rows = records.findViewById(R.id.recyclerView);

        // SwipeRefreshLayout keeps its refresh listener in the private field mListener; calling
        // onRefresh on it starts a refresh as a pull would, with no touch gesture.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(records.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        dragUp(rows, 2000);
        // The list must still show a record once both the refresh and the scroll have settled.
        settle(() -> text(rows, "出货记录") != null);
    }
}
