/*
 * Serves a one-shift attendance list and checks WorkTimeActivity in two roles. First it acts as a
 * picker started for result from EditEmployeeActivity. Second it acts as a list with a delete
 * action. In the picker test the result is relayed by hand: the recorded for-result intent builds
 * the shift screen, and that screen's result intent is fed back to the form with receiveResult.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.employee.edit.EditEmployeeActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkTimeActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Every test starts with this list, one shift with id "3", so the delete test below can
        // expect that id.
        backend.serve(Constants.GET_ATTENDANCE_LIST, "[{\"attendance_id\":\"3\",\"attendance_name\":\"早班\",\"attendance_time\":\"08:00-17:00\"}]");
    }

    /** The employee form's 工作时间 row opens the shifts; the tapped shift is taken into the form. */
    @Test
    public void pickedShiftIsTakenIntoTheEmployeeForm() throws Exception {
        Activity edit = Robolectric.buildActivity(EditEmployeeActivity.class).setup().get();
        edit.findViewById(R.id.llyWorkTime).performClick();
        // The recorded intent is also the key receiveResult matches when the result is delivered.
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;

        Activity shifts = Robolectric.buildActivity(WorkTimeActivity.class, open).setup().get();
        final RecyclerView list = shifts.findViewById(R.id.recyclerView);
        // The list is filled asynchronously, so the test waits until the row text exists before
        // tapping.
        settle(() -> text(list, "早班") != null);
        // rowOf lifts the text view to its row so the click reaches the row's listener rather than
        // the label.
        rowOf(text(list, "早班")).performClick();
        shadowOf(edit).receiveResult(open, Activity.RESULT_OK, shadowOf(shifts).getResultIntent());
        // The form joins the shift name and time with three spaces.
        assertEquals("早班   08:00-17:00", ((TextView) edit.findViewById(R.id.tvWorkTime)).getText().toString());
    }

    /** 删除 deletes the shift and loads the list again. */
    @Test
    public void deletedShiftIsSent() throws Exception {
        Activity shifts = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
        final RecyclerView list = shifts.findViewById(R.id.recyclerView);
        settle(() -> text(list, "早班") != null);
        text(list, "删除").performClick();
        // Two list requests means the load during setup plus the reload that follows the delete.
        settle(() -> backend.requests().stream().filter(r -> r.path.endsWith("attendance-list")).count() == 2);
        // "3" is the id served in setUp, so the delete carried the tapped row's id.
        assertEquals("3", backend.last(Constants.DELETE_ATTENDANCE).field("attendance_id"));
    }
}
