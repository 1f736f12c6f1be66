/*
 * Reaches WorkTimeInfoInfoActivity the way the app does, from the add entry of an empty shift
 * list. It then checks the add form. The time pick is not run; the test hands back a
 * TimeChooseActivity-style result through receiveResult. A checked sixth day copies the picked
 * time, and the save request carries the name, the time and the per-day fields. An unnamed shift
 * is refused locally.
 */
package com.quarobex.lacesecret.module.employee.worktime.attendanceinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.employee.worktime.TimeChooseActivity;
import com.quarobex.lacesecret.module.employee.worktime.WorkTimeActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkTimeInfoInfoActivityTest {
    private BackendStandIn backend;
    private Activity activity;

    /** Opened by 新增 on the shift list. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // An empty list gives the shift screen no rows, and its top-right text is the add entry.
        backend.serve(Constants.GET_ATTENDANCE_LIST, "[]");
        Activity shifts = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
        shifts.findViewById(R.id.tvTopRightText).performClick();
        activity = Robolectric.buildActivity(WorkTimeInfoInfoActivity.class,
                shadowOf(shifts).getNextStartedActivityForResult().intent).setup().get();
        // The title confirms that the form opened in add mode before any test runs.
        assertEquals("新增班次", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());
    }

    /**
     * Reads from the activity field, so it always refers to the form built in setUp.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picked time goes to Monday-Friday; a checked Saturday takes it too; the shift is saved. */
    @Test
    public void newShiftIsSavedWithThePickedTime() throws Exception {
        ((EditText) activity.findViewById(R.id.edNoSet)).setText("早班");
        activity.findViewById(R.id.llyWorkTime).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TimeChooseActivity.class.getName(), pick.getComponent().getClassName());
        // The main work-time row asks with day 0, and the result below is returned with the same
        // day.
        assertEquals(0, pick.getIntExtra("day", -1));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("time", "08:30-17:30").putExtra("day", 0));
        // Day 0 fills the weekday fields, checked here at the fifth, while the sixth still shows
        // 休息 until it is checked.
        assertEquals("08:30-17:30", text(R.id.tvWorkTime5));
        assertEquals("休息", text(R.id.tvWorkTime6));
        // Tapping the sixth day's layout takes the already-picked time into that day.
        activity.findViewById(R.id.ll_layout6).performClick();
        assertEquals("08:30-17:30", text(R.id.tvWorkTime6));

        tap(activity.findViewById(R.id.btSave));
        // The form finishes only after the save is answered, so the wait also ensures the request
        // was recorded.
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.ADD_ATTENDANCE_INFO);
        assertEquals("早班", sent.field("attendance_name"));
        assertEquals("08:30-17:30", sent.field("attendance_time"));
        assertEquals("08:30-17:30", sent.field("monday"));
        assertEquals("08:30-17:30", sent.field("saturday"));
        // An unchecked Sunday is not sent as a field at all.
        assertNull(sent.field("sunday"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A shift without a name is refused. */
    @Test
    public void shiftWithoutNameIsRefused() throws Exception {
        tap(activity.findViewById(R.id.btSave));
        // The name check runs before any request, so no add request is recorded.
        assertEquals("请输入班次名称！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.ADD_ATTENDANCE_INFO));
    }
}
