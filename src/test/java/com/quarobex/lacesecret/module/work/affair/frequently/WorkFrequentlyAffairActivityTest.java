/*
 * Checks the screen that lists a notice type's frequent affairs by group. It also checks that the
 * type extra is sent as work_type. The top-right action opens the all-affairs list for a result,
 * passing the type on. Tapping an affair opens its edit form. When the form returns RESULT_OK,
 * this screen finishes at once and hands back the form data string and the affair name. A second
 * test makes the load fail and checks that a later search shows no rows.
 */
package com.quarobex.lacesecret.module.work.affair.frequently;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.work.affair.common.WorkAffairListActivity;
import com.quarobex.lacesecret.module.work.affair.edit.WorkAffairEditActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkFrequentlyAffairActivityTest {
    /**
     * One group, 合同类, holding affair 11, 客户合同录单. WorkAffairListActivityTest serves the same
     * string.
     */
    public static final String AFFAIRS = "[{\"affair_group_id\":\"1\",\"affair_group_title\":\"合同类\",\"affairs\":["
            + "{\"affair_id\":\"11\",\"affair_name\":\"客户合同录单\",\"affair_group_id\":\"1\"}]}]";

    /** The notice's frequent affairs are listed; one is filled in and its data goes back to the notice; 添加 opens all affairs. */
    @Test
    public void affairIsFilledInAndHandedBack() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.WORK_FREQUENTLY_AFFAIR_LIST, AFFAIRS);
        Activity activity = Robolectric.buildActivity(WorkFrequentlyAffairActivity.class, new Intent().putExtra("type", "2")).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "客户合同录单") != null);
        assertNotNull(text(list, "合同类"));
        // The "2" type extra is sent as work_type.
        assertEquals("2", backend.last(Constants.WORK_FREQUENTLY_AFFAIR_LIST).field("work_type"));

        // The top-right action opens the all-affairs list for a result, carrying the same type.
        activity.findViewById(R.id.tvTopRightText).performClick();
        Intent all = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WorkAffairListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("2", all.getStringExtra("type"));

        rowOf(text(list, "客户合同录单")).performClick();
        // Each call to getNextStartedActivityForResult takes one started activity in order. This
        // one is therefore the edit form, not the list opened above.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkAffairEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("11", edit.intent.getStringExtra(WorkAffairEditActivity.EXTRA_AFFAIR_ID));
        // The result copies the launching intent, so it carries whatever extras were sent, plus
        // the typed data string.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent(edit.intent).putExtra(WorkAffairEditActivity.EXTRA_RESULT_DATA, "{\"remark\":\"加急\"}"));
        // The screen finishes during result handling itself, so no wait is needed.
        assertTrue(activity.isFinishing());
        // The data string is passed on unchanged under EXTRA_RESULT_DATA, with the affair name
        // beside it. EditWorkActivityTest returns these same keys from this screen.
        assertEquals("{\"remark\":\"加急\"}", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_RESULT_DATA"));
        assertEquals("客户合同录单", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_AFFAIR_NAME"));
    }

    /** A search typed after the frequent affairs failed to load shows no rows. */
    @Test
    public void aSearchAfterAFailedLoadShowsNothing() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // A failure envelope with success false. Its message appears as the toast waited for next.
        backend.serveRaw(Constants.WORK_FREQUENTLY_AFFAIR_LIST, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        Activity activity = Robolectric.buildActivity(WorkFrequentlyAffairActivity.class, new Intent().putExtra("type", "2")).setup().get();
        settle(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        ((SearchView) activity.findViewById(R.id.searchView)).setText("客户");
        // Filtering an empty load must leave the RecyclerView with zero children.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildCount());
    }
}
