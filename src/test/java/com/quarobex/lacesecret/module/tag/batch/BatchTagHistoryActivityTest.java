/*
 * Checks that refused tag updates are counted and logged. The shared filtered() setup readies two
 * records, and every update answer is a raw failure with message "无权限", so the run ends at 100%
 * with two failures and no successes. The top bar's first right button then opens
 * BatchTagHistoryActivity, whose list is expected to show a numbered entry with the message for
 * each failure.
 */
package com.quarobex.lacesecret.module.tag.batch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchTagHistoryActivityTest {

    /** Refused records count as failures, and the log button lists their messages, newest numbered 1. */
    @Test
    public void failuresAreCountedAndListedInTheLog() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // serveRaw sends this whole reply, with success false and the message, for every record.
        backend.serveRaw(Constants.GET_UPDATE_TRANSACTION_DATA_TAG, "{\"success\":false,\"code\":0,\"message\":\"无权限\",\"value\":null}");
        Activity activity = BatchTagActivityTest.filtered(backend);
        tap(activity.findViewById(R.id.button_tag_start));
        settle(() -> "100%".equals(((TextView) activity.findViewById(R.id.tv_speed)).getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_fail_num)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_success_num)).getText().toString());
        // tv_error shows the failure's message.
        assertEquals("无权限", ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());

        // The log is opened from the first of the top bar's right buttons.
        tap(((TopBar) activity.findViewById(R.id.topBar)).getRightBtnList().get(0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatchTagHistoryActivity.class.getName(), open.getComponent().getClassName());
        Activity log = Robolectric.buildActivity(BatchTagHistoryActivity.class, open).setup().get();
        final View list = log.findViewById(R.id.recyclerView);
        // The log is filled asynchronously, so the test waits until both numbered entries are
        // present.
        settle(() -> text(list, "编号：2") != null && text(list, "编号：1") != null);
        assertNotNull(text(list, "错误信息：无权限"));
    }
}
