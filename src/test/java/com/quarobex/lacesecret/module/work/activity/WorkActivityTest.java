/*
 * Drives the work-item list screen through Robolectric against served answers. One request-type
 * item is served, and the test checks its row text and unread marker. It checks that the first
 * list request asked for type 0 and page 0. It opens the item's detail for a result and returns
 * position 0, after which the row must lose its unread marker. Selecting the fourth tab must then
 * send a new list request with work_type 3.
 */
package com.quarobex.lacesecret.module.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.work.detail.WorkDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    /**
     * One item of work_type 2 with theme 采购 and a latest reply whose is_read is 0, so its row
     * starts unread. WorkFragmentTest reuses this string, so editing it changes both tests.
     */
    public static final String WORK = "[{\"work_id\":\"5\",\"work_type\":\"2\",\"work_theme\":\"采购\",\"work_name\":\"张三\","
            + "\"ctime\":\"10月12日 12:00\",\"news\":{\"is_read\":\"0\",\"reply_name\":\"李四\",\"reply_txt\":\"好的\","
            + "\"reply_voice\":\"\",\"reply_image_list\":[]}}]";

    /** The work items are listed; one opens its detail, which marks the row read on return; a tab filters. */
    @Test
    public void itemsShowOpenTheirDetailAndTabsFilter() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.WORK_LIST, WORK);
        Activity activity = Robolectric.buildActivity(WorkActivity.class).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        // Work type 2 is shown as 请示 before the theme. The same word travels to the detail screen
        // as its title extra below.
        settle(() -> text(list, "请示：采购") != null);
        View row = rowOf(text(list, "请示：采购"));
        assertEquals("请示人：张三", ((android.widget.TextView) row.findViewById(R.id.tvPublishUser)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivUnread).getVisibility());
        // The first load asks for every type (work_type 0), starting from page 0.
        BackendStandIn.Recorded sent = backend.last(Constants.WORK_LIST);
        assertEquals("0", sent.field("work_type"));
        assertEquals("0", sent.field("page"));

        row.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("5", detail.intent.getStringExtra("workId"));
        assertEquals("请示", detail.intent.getStringExtra("title"));
        // Position 0 is the row just opened. Returning it with RESULT_OK must switch that row's
        // unread icon from VISIBLE to GONE without a reload being served.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        settle(() -> rowOf(text(list, "请示：采购")).findViewById(R.id.ivUnread).getVisibility() == View.GONE);

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab index 3 must lead to a request with work_type 3, just as the default tab gave 0 in
        // the first request.
        tabs.getTabAt(3).select();
        settle(() -> "3".equals(backend.last(Constants.WORK_LIST).field("work_type")));
    }
}
