/*
 * Serves one shift record and opens WorkTimeInfoActivity with its id. It waits for the name to be
 * shown, then checks the request's id and two day fields.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendancemyinfo;

import android.app.Activity;
import android.content.Intent;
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
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorkTimeInfoActivityTest {

    /** My shift is loaded and shown day by day, days without a time as 休息. */
    @Test
    public void myShiftIsShownByDay() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Monday carries a time and Saturday an empty string.
        backend.serve(Constants.GET_ATTENDANCE_INFO, "{\"attendance_id\":\"3\",\"attendance_name\":\"早班\","
                + "\"attendance_time\":\"08:00-17:00\",\"monday\":\"08:00-17:00\",\"saturday\":\"\"}");
        final Activity activity = Robolectric.buildActivity(WorkTimeInfoActivity.class,
                new Intent().putExtra(WorkTimeInfoActivity.EXTRA_ATTENDANCE_ID, "3")).setup().get();
        // The record loads asynchronously, and the name appearing in edNoSet marks that the answer
        // has been applied.
        settle(() -> "早班".equals(text(activity, R.id.edNoSet)));
        assertEquals("3", backend.last(Constants.GET_ATTENDANCE_INFO).field("attendance_id"));
        assertEquals("08:00-17:00", text(activity, R.id.tvWorkTime1));
        // The empty day string is shown as 休息, here in the sixth field.
        assertEquals("休息", text(activity, R.id.tvWorkTime6));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
