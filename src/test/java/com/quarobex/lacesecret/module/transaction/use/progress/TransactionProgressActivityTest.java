/*
 * Exercises TransactionProgressActivity, opened with EXTRA_DATA_ID 77, against canned backend
 * answers: ORDER_WORK supplies the steps and ORDER_INFO the replies, which both show in
 * info_recyclerView. One test types a reply, sends it through DOCUMENTARY_REPORT_ADD, and checks
 * that the input is cleared and the feed requested again. The other taps the second step row and
 * checks which record the started detail screen is given. Each test starts its own backend and
 * reads back the requests it recorded.
 */
package com.quarobex.lacesecret.module.transaction.use.progress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionProgressActivityTest {

    /** The record's steps and replies show; a typed reply is sent for this record and the feed reloads. */
    @Test
    public void stepsAndRepliesShowAndATextReplyIsSent() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.ORDER_WORK, "[{\"data_id\":\"77\",\"affair_id\":\"5\",\"affair_name\":\"入库单\","
                + "\"user_name\":\"张三\",\"affair_time\":\"2024-05-01\",\"body\":[\"数量：12\"]}]");
        backend.serve(Constants.ORDER_INFO, "[{\"reply_name\":\"李四\",\"reply_time\":\"10:00\",\"reply_txt\":\"已发货\"}]");
        backend.serve(Constants.DOCUMENTARY_REPORT_ADD, "{}");
        final TransactionProgressActivity activity = Robolectric.buildActivity(TransactionProgressActivity.class,
                new Intent().putExtra("EXTRA_DATA_ID", "77")).setup().get();
        final RecyclerView feed = activity.findViewById(R.id.info_recyclerView);
        settle(() -> text(feed, "已发货") != null && text(feed, "入库单") != null);
        // The reply feed must be requested for the record named in the launch intent.
        assertEquals("77", backend.last(Constants.ORDER_INFO).field("data_id"));

        // This is the request count before sending. The send adds one request, so a count above
        // loads + 1 means at least one more request followed it.
        int loads = backend.requests().size();
        ((EditText) activity.findViewById(R.id.edit_text)).setText("明天到");
        View send = activity.findViewById(R.id.emotion_send);
        // This checks that typing has left the send button visible before it is clicked.
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        settle(() -> backend.last(Constants.DOCUMENTARY_REPORT_ADD) != null);
        assertEquals("明天到", backend.last(Constants.DOCUMENTARY_REPORT_ADD).field("reply_txt"));
        assertEquals("77", backend.last(Constants.DOCUMENTARY_REPORT_ADD).field("data_id"));
        // The input is expected to be empty once the reply has been sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_text)).getText().toString());
        settle(() -> backend.requests().size() > loads + 1);
        // The newest request must be the feed reload; endsWith matches the recorded path against
        // the tail of the constant.
        assertTrue(Constants.ORDER_INFO.endsWith(backend.requests().get(backend.requests().size() - 1).path));
    }

    /** Tapping the second step opens that step's record, not the first one's. */
    @Test
    public void aTappedStepOpensItsOwnRecord() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.ORDER_WORK, "[{\"data_id\":\"77\",\"affair_id\":\"5\",\"affair_name\":\"入库单\"},"
                + "{\"data_id\":\"78\",\"affair_id\":\"6\",\"affair_name\":\"出库单\"}]");
        backend.serve(Constants.ORDER_INFO, "[]");
        final TransactionProgressActivity activity = Robolectric.buildActivity(TransactionProgressActivity.class,
                new Intent().putExtra("EXTRA_DATA_ID", "77")).setup().get();
        final RecyclerView feed = activity.findViewById(R.id.info_recyclerView);
        settle(() -> text(feed, "出库单") != null);
        View row = text(feed, "出库单");
        // This climbs from the matched label to the RecyclerView's direct child, the whole row
        // view, which is what gets clicked.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The detail screen is started for a result, so its intent comes from the for-result
        // queue.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // 78 and 6 belong to the second step. Getting the first step's 77 and 5 here would mean
        // the tap used the wrong row.
        assertEquals("78", detail.getStringExtra("EXTRA_DATA_ID"));
        assertEquals("6", detail.getStringExtra("EXTRA_AFFAIR_ID"));
    }
}
