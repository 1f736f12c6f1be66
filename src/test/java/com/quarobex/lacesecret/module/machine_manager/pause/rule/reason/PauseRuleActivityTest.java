/*
 * Robolectric tests of the machines' pause-rule list. Each test first tells the test backend what
 * to answer, then builds the activity against it, and uses settle to poll until the views show the
 * answer. The first test follows one rule from the filtered list into RuleEditActivity. It checks
 * what that screen fetches and saves, then hands the editor's result back to the list. The second
 * test checks that the filter widens again when the search word gets shorter. Each answer is
 * served before the screen that asks for it is built.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.rule.reason;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.machine_manager.pause.rule.add.RuleEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PauseRuleActivityTest {

    /** The machines' pause rules: the search narrows by number; a rule is opened, changed and saved. */
    @Test
    public void aMachineIsFoundAndItsRuleSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Two machines are served, so the list starts with two rows; "7号" matches only the second
        // machine number, which the filter check depends on.
        backend.serve(Constants.PAUSE_RULE, "[{\"machine_id\":\"3\",\"machine_number\":\"12号机台\",\"permission\":\"1\"},"
                + "{\"machine_id\":\"4\",\"machine_number\":\"7号机台\",\"permission\":\"2\"}]");
        PauseRuleActivity activity = Robolectric.buildActivity(PauseRuleActivity.class).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Rows appear only after the served list arrives asynchronously, so the count is polled
        // rather than read at once.
        settle(() -> rows.getChildCount() == 2);
        ((EditText) activity.findViewById(R.id.etSearchView)).setText("7号");
        // Setting the text is enough to filter the rows; no search button is pressed.
        settle(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).performClick();
        // The row opens the editor for a result; the captured intent is used to build the editor
        // and later as the request key for receiveResult.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        // This is served before the editor is built because the editor asks for the rule's info as
        // it starts.
        backend.serve(Constants.PAUSE_RULE_INFO, "{\"machine_id\":\"4\",\"machine_number\":\"7号机台\",\"permission\":\"2\","
                + "\"users\":[{\"user_id\":\"7\",\"user_realname\":\"李四\"},{\"user_id\":\"8\",\"user_realname\":\"王五\"}]}");
        final RuleEditActivity edit = Robolectric.buildActivity(RuleEditActivity.class, open.intent).setup().get();
        final TextView name = edit.findViewById(R.id.tvName);
        settle(() -> "7号机台".equals(name.getText().toString()));
        // The editor must ask for the clicked machine, id "4", not for the first row's "3".
        assertEquals("4", backend.last(Constants.PAUSE_RULE_INFO).field("machine_id"));
        edit.findViewById(R.id.rbUseOption1).performClick();
        // The update answer echoes the new permission "1", which the list row is later expected to
        // show.
        backend.serve(Constants.PAUSE_RULE_UPDATE, "{\"machine_id\":\"4\",\"machine_number\":\"7号机台\",\"permission\":\"1\"}");
        tap(edit.findViewById(R.id.btn_save));
        // The editor finishes itself once the save is done, so isFinishing marks the end of the
        // round trip.
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.PAUSE_RULE_UPDATE);
        assertEquals("4", sent.field("machine_id"));
        assertEquals("1", sent.field("permission"));

        // Feeds the editor's result intent back to the list as if the editor had returned, which
        // must update the one remaining row.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        settle(() -> "1".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_user_count)).getText().toString()));
    }

    /** Shortening the search word brings back the machines it matches again. */
    @Test
    public void aShorterSearchWordShowsMoreMachines() throws Exception {
        TestBackend.start().serve(Constants.PAUSE_RULE, "[{\"machine_id\":\"3\",\"machine_number\":\"12号机台\"},"
                + "{\"machine_id\":\"4\",\"machine_number\":\"13号机台\"}]");
        PauseRuleActivity activity = Robolectric.buildActivity(PauseRuleActivity.class).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        settle(() -> rows.getChildCount() == 2);
        EditText search = activity.findViewById(R.id.etSearchView);
        search.setText("12");
        // The adapter count is read right away with no settle, so filtering must happen as the
        // text changes; "12" matches only "12号机台", while "1" matches both machines.
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setText("1");
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
