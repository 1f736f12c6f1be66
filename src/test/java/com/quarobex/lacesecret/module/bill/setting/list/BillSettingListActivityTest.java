package com.quarobex.lacesecret.module.bill.setting.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bill.setting.user.BillUserSettingActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillSettingListActivityTest {

    /** The bills show with their counts; a bill opens its settings. */
    @Test
    public void aBillOpensItsSettings() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.SET_BILL_LIST, "{\"billList\":[{\"bill_id\":\"9\",\"bill_title\":\"送货单\",\"bill_count\":\"2\",\"utime\":\"2024-05-01\"}]}");
        BillSettingListActivity settings = Robolectric.buildActivity(BillSettingListActivity.class).setup().get();
        final RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // The served bill_count of "2" appears with the 票据数量： label, so finding that text shows
        // the list response has reached the rows.
        settle(() -> text(rows, "票据数量：2") != null);
        assertNotNull(backend.last(Constants.SET_BILL_LIST));

        rows.getChildAt(0).performClick();
        // The row starts its screen for a result, so the intent is read from the for-result queue
        // rather than the plain one.
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BillUserSettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9", started.getStringExtra("billId"));
        assertEquals("送货单", started.getStringExtra("billTitle"));
    }
}
