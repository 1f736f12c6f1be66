package com.quarobex.lacesecret.module.work.notice.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class WorkNoticeDetailActivityTest {

    /** A work item's reminder shows its count, interval and the employees it reminds. */
    @Test
    public void reminderShowsWithItsEmployees() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.WORK_REMINDER_INFO, "{\"set_frequency\":\"3\",\"set_interval\":\"2\",\"set_interval_unit\":\"3\","
                + "\"set_object_type\":\"2\",\"set_objects\":[{\"user_id\":\"392\",\"user_realname\":\"王五\"}]}");
        Activity activity = Robolectric.buildActivity(WorkNoticeDetailActivity.class, new Intent().putExtra("workId", "5")).setup().get();
        final View people = activity.findViewById(R.id.recyclerView);
        settle(() -> text(people, "王五") != null);
        assertEquals("5", backend.last(Constants.WORK_REMINDER_INFO).field("work_id"));
        assertEquals("3次", ((TextView) activity.findViewById(R.id.tvNoticeCount)).getText().toString());
        assertEquals("2天", ((TextView) activity.findViewById(R.id.tvNoticeUnit)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoticeSomeUser).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoticeAllUser).getVisibility());
    }
}
