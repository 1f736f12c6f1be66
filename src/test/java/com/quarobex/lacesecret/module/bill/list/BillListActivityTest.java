/*
 * Opens the bill list against a served answer and checks the rows, the two count buttons and where
 * each tap leads. The answer's billWait and noprint values appear in the button labels. A row
 * starts BillOrderListActivity with its bill_id as the billId extra, and 设置 in the top bar starts
 * BillSettingListActivity.
 */
package com.quarobex.lacesecret.module.bill.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bill.order.list.BillOrderListActivity;
import com.quarobex.lacesecret.module.bill.setting.list.BillSettingListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillListActivityTest {

    /** The bills show with the counts on the two buttons; a bill opens its orders, 设置 the settings. */
    @Test
    public void billsShowAndOpenTheirOrders() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_BILL_LIST, "{\"billWait\":\"3\",\"noprint\":\"2\",\"rule\":{\"bill_modular_set\":\"1\"},"
                + "\"billList\":[{\"bill_id\":\"9\",\"bill_title\":\"送货单\",\"bill_count\":\"1\",\"utime\":\"2024-05-01\"}]}");
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        final RecyclerView rows = bills.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "送货单") != null);
        // This screen sends modular 1, where the records screen sends 0.
        assertEquals("1", backend.last(Constants.GET_BILL_LIST).field("modular"));
        // billWait 3 becomes the (3) in this label, and noprint 2 becomes the (2) in the next.
        assertEquals("待开票的事务(3)", ((TextView) bills.findViewById(R.id.btnWaitMake)).getText().toString());
        assertEquals("未打印的票据(2)", ((TextView) bills.findViewById(R.id.btnWaitPrint)).getText().toString());

        tap(rows.getChildAt(0));
        // getNextStartedActivity takes the oldest recorded start off Robolectric's queue, so the
        // later call sees the settings screen instead of this one again.
        Intent orders = shadowOf(bills).getNextStartedActivity();
        assertEquals(BillOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("9", orders.getStringExtra("billId"));

        tap(text(bills.findViewById(R.id.topBar), "设置"));
        assertEquals(BillSettingListActivity.class.getName(),
                shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
    }
}
