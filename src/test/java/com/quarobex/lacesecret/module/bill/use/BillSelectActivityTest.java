/*
 * Checks the bill picker opened from a record field. It asks GET_ORDER_SCREEN_LIST for bills with
 * the record's data_id, affair_id and receivables_mode. A tapped row finishes the picker with OK
 * and returns the row's bill number along with the request position it was given.
 */
package com.quarobex.lacesecret.module.bill.use;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillSelectActivityTest {

    /** Opened from a record's 公司票据 field: the record's bills show, and a tap returns its number. */
    @Test
    public void aPickedBillReturnsItsNumber() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_ORDER_SCREEN_LIST, "{\"bars\":[{\"bill_id\":\"9\",\"bill_title\":\"送货单\"}],"
                + "\"list\":[{\"bill_order_id\":\"41\",\"bill_order_number\":\"NO.1\",\"bill_order_unit\":\"华美公司\"}]}");
        final BillSelectActivity select = Robolectric.buildActivity(BillSelectActivity.class, new Intent()
                .putExtra("title", "公司票据").putExtra("affair_id", "5").putExtra("isSelect", true)
                .putExtra("data_id", "31").putExtra("receivables_mode", "1").putExtra("EXTRA_REQUEST_POSITION", 2)).setup().get();
        final RecyclerView rows = select.findViewById(R.id.recyclerView);
        // The unit name shows once the served list is rendered, so the recorded request is read
        // only after that.
        settle(() -> text(rows, "华美公司") != null);
        BackendStandIn.Recorded screen = backend.last(Constants.GET_ORDER_SCREEN_LIST);
        assertEquals("31", screen.field("data_id"));
        assertEquals("5", screen.field("affair_id"));
        assertEquals("1", screen.field("receivables_mode"));

        tap(rows.getChildAt(0));
        // The tap finishes the picker right away; no wait is needed before checking.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("NO.1", shadowOf(select).getResultIntent().getStringExtra("bill_order_number"));
        // The position 2 from the launch intent is echoed back so the caller can match the number
        // to its field; the -1 default would reveal a missing extra.
        assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }
}
