/*
 * Checks the screen that lists every affair by group for the notice type given in the "type"
 * extra. In one test a tapped affair sends an add-to-frequent request carrying its affair id and
 * that type, and pressing back ends with RESULT_OK. In the other the list load fails, and a search
 * typed afterwards must leave the list empty.
 */
package com.quarobex.lacesecret.module.work.affair.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.work.affair.frequently.WorkFrequentlyAffairActivityTest;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkAffairListActivityTest {

    /** All affairs are listed by group; a tapped one becomes a frequent affair of the notice type. */
    @Test
    public void tappedAffairBecomesFrequent() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Reuses the one-group, one-affair data from the frequent-affair test, so affair 11 is the
        // only row.
        backend.serve(Constants.WORK_AFFAIR_LIST, WorkFrequentlyAffairActivityTest.AFFAIRS);
        backend.serve(Constants.POST_ADD_WORK_FREQUENTLY_AFFAIR, "{}");
        Activity activity = Robolectric.buildActivity(WorkAffairListActivity.class, new Intent().putExtra("type", "2")).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "客户合同录单") != null);

        // The tap goes to the things_lt1 child inside the row, not to the row itself.
        rowOf(text(list, "客户合同录单")).findViewById(R.id.things_lt1).performClick();
        settle(() -> backend.last(Constants.POST_ADD_WORK_FREQUENTLY_AFFAIR) != null);
        assertEquals("11", backend.last(Constants.POST_ADD_WORK_FREQUENTLY_AFFAIR).field("affair_id"));
        assertEquals("2", backend.last(Constants.POST_ADD_WORK_FREQUENTLY_AFFAIR).field("work_type"));
        activity.onBackPressed();
        // Back alone, with no explicit finish after the add, must leave RESULT_OK as the result
        // code.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A search typed after the list failed to load shows no rows. */
    @Test
    public void aSearchAfterAFailedLoadShowsNothing() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The answer is a failure envelope with success false and a message. The screen shows that
        // message as a toast, and the next line waits for it.
        backend.serveRaw(Constants.WORK_AFFAIR_LIST, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        Activity activity = Robolectric.buildActivity(WorkAffairListActivity.class, new Intent().putExtra("type", "2")).setup().get();
        settle(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        ((SearchView) activity.findViewById(R.id.searchView)).setText("客户");
        // Filtering when nothing was loaded must add no rows, so the RecyclerView keeps zero
        // children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildCount());
    }
}
