package com.quarobex.lacesecret.module.transaction.use.allhistory;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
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
public class AllEditHistoryActivityTest {

    /** Every record's edits are listed with the record's kind; an edit opens its record. */
    @Test
    public void editsOfAllRecordsAreListedAndOpenTheirRecord() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The second argument adds paging data beside the list, with a total count of one.
        backend.serve(Constants.ALL_RECORD_LIST, "[{\"affair_name\":\"入库单\",\"data_id\":\"77\",\"user_name\":\"张三\","
                + "\"ctime\":\"2024-05-03\",\"record_data\":\"数量 12→15\"}]", "{\"paging\":{\"totalCount\":1}}");
        final AllEditHistoryActivity activity = Robolectric.buildActivity(AllEditHistoryActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each row labels the record kind with the 事务名称： prefix.
        settle(() -> text(list, "事务名称：入库单") != null);
        // The first load asks for page 1.
        assertEquals("1", backend.last(Constants.ALL_RECORD_LIST).field("page"));

        // tap waits out the double-tap guard before clicking the single row.
        tap(list.getChildAt(0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionSheetFormDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's data_id, 77, is passed as the detail screen's record id.
        assertEquals("77", detail.getStringExtra("EXTRA_DATA_ID"));
    }
}
