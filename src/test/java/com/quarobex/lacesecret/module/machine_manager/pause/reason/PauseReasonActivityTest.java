/*
 * Robolectric tests cover the pause-reason list and its editor. setUp serves two reasons, builds
 * PauseReasonActivity and waits for both rows, checking that the first load asks for page "1"; the
 * tests share the activity and rows fields. Adding and editing go through a ReasonEditActivity
 * built from the captured for-result intent, and the editor's result is delivered back by hand
 * with receiveResult. After an add the list reloads, after an edit the new name appears in its
 * row, and a delete removes the row.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.reason;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.machine_manager.pause.add.ReasonEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PauseReasonActivityTest {
    BackendStandIn backend;
    PauseReasonActivity activity;
    RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Reason 1 has permission "1" and creator details, while reason 2 has permission "2" and
        // neither, so rows render with and without those fields.
        backend.serve(Constants.PAUSE_REASON, "[{\"stop_reason_id\":\"1\",\"stop_reason_name\":\"停电\",\"permission\":\"1\","
                + "\"user_realname\":\"张三\",\"utime\":\"2024-05-01\"},{\"stop_reason_id\":\"2\",\"stop_reason_name\":\"断纱\",\"permission\":\"2\"}]");
        activity = Robolectric.buildActivity(PauseReasonActivity.class).setup().get();
        rows = activity.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 2);
        assertEquals("1", backend.last(Constants.PAUSE_REASON).field("page"));
    }

    /** A new reason for chosen users is added; the list reloads. */
    @Test
    public void aReasonIsAdded() throws Exception {
        activity.topBar.getRightBtnList().get(0).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        final ReasonEditActivity edit = Robolectric.buildActivity(ReasonEditActivity.class, add.intent).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("换花版");
        // rbUseOption2 selects permission "2", the value the add request carries.
        edit.findViewById(R.id.rbUseOption2).performClick();
        tap(edit.findViewById(R.id.btn_save));
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.PAUSE_REASON_ADD);
        assertEquals("换花版", sent.field("stop_reason_name"));
        assertEquals("2", sent.field("permission"));

        // Kept by identity so that the wait ends only once a newer list request has been recorded.
        final BackendStandIn.Recorded firstLoad = backend.last(Constants.PAUSE_REASON);
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        settle(() -> backend.last(Constants.PAUSE_REASON) != firstLoad);
    }

    /** A tapped reason loads into the editor; the saved reason replaces its row. */
    @Test
    public void aReasonIsEditedInPlace() throws Exception {
        // Row 1 is reason 2; the editor loads it by id from PAUSE_REASON_INFO, and the users
        // served there fill the user_ids sent on save.
        rows.getChildAt(1).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        backend.serve(Constants.PAUSE_REASON_INFO, "{\"stop_reason_id\":\"2\",\"stop_reason_name\":\"断纱\",\"permission\":\"2\","
                + "\"users\":[{\"user_id\":\"7\",\"user_realname\":\"李四\"}]}");
        final ReasonEditActivity edit = Robolectric.buildActivity(ReasonEditActivity.class, open.intent).setup().get();
        final EditText name = edit.findViewById(R.id.etName);
        settle(() -> "断纱".equals(name.getText().toString()));
        assertEquals("2", backend.last(Constants.PAUSE_REASON_INFO).field("stop_reason_id"));
        name.setText("断纱停机");
        // The update endpoint answers with the renamed reason.
        backend.serve(Constants.PAUSE_REASON_UPDATE, "{\"stop_reason_id\":\"2\",\"stop_reason_name\":\"断纱停机\",\"permission\":\"2\"}");
        tap(edit.findViewById(R.id.btn_save));
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.PAUSE_REASON_UPDATE);
        assertEquals("断纱停机", sent.field("stop_reason_name"));
        // user_ids is "7", from the single user loaded with the reason.
        assertEquals("7", sent.field("user_ids"));

        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // No newer list request is awaited here; it is the row's own text that must change.
        settle(() -> text(rows, "断纱停机") != null);
    }

    /** A row's delete removes the reason on the server and from the list. */
    @Test
    public void aReasonIsDeleted() throws Exception {
        // tvOrderDelete in row 0 deletes reason 1 with no confirmation step in this flow.
        rows.getChildAt(0).findViewById(R.id.tvOrderDelete).performClick();
        settle(() -> rows.getChildCount() == 1);
        // The delete sends reason 1's id, after which only 断纱 remains in the list.
        assertEquals("1", backend.last(Constants.PAUSE_REASON_DELETE).field("stop_reason_id"));
        assertNull(text(rows, "停电"));
        assertNotNull(text(rows, "断纱"));
    }
}
