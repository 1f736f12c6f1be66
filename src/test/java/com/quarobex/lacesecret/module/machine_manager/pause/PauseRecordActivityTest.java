/*
 * One Robolectric test covers a machine's pause-record screen. The backend serves the pause kinds
 * for the tab bar and one page of pause records. The activity is built with only a machine id, and
 * the test waits until the record's body line is shown. It then checks the tab made for the served
 * kind, the fields sent in both requests, and that each of the two menu items starts its own
 * screen.
 */
package com.quarobex.lacesecret.module.machine_manager.pause;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.machine_manager.pause.reason.PauseReasonActivity;
import com.quarobex.lacesecret.module.machine_manager.pause.rule.reason.PauseRuleActivity;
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
public class PauseRecordActivityTest {

    /** A machine's pause records: kinds become tabs, rows show; the menu opens reasons and rules. */
    @Test
    public void pauseRecordsShowAndTheMenuOpensReasonsAndRules() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST, "{\"selected\":[{\"affair_id\":\"31\",\"affair_name\":\"暂停单\"}]}");
        backend.serve(Constants.GET_MACHINE_PAUSE_RECORD, "[{\"data_id\":\"90\",\"affair_id\":\"31\",\"affair_name\":\"暂停单\","
                + "\"user_name\":\"张三\",\"affair_time\":\"2024-05-01 10:00\",\"body\":[\"原因：停电\"]}]", "{\"rule\":{\"role_id\":\"1\"}}");
        final PauseRecordActivity activity = Robolectric.buildActivity(PauseRecordActivity.class,
                new Intent().putExtra("machine_id", "3")).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "原因：停电") != null);
        // The one served kind lands at tab index 1, after a first tab.
        assertEquals("暂停单", activity.tabLayout.getTabAt(1).getText().toString());
        // Kinds are requested with affair_category "7", and the first records page asks for
        // affair_id "0" with the machine id.
        assertEquals("7", backend.last(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST).field("affair_category"));
        BackendStandIn.Recorded page = backend.last(Constants.GET_MACHINE_PAUSE_RECORD);
        assertEquals("0", page.field("affair_id"));
        assertEquals("3", page.field("machine_id"));
        assertNotNull(text(rows, "填写人：张三"));

        // Menu items are fired by id through the activity's menu field, without opening any
        // overflow.
        activity.menu.performIdentifierAction(R.id.reason, 0);
        assertEquals(PauseReasonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.menu.performIdentifierAction(R.id.rule, 0);
        assertEquals(PauseRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
