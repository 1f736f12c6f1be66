/*
 * Drives WorkTimeActivity against a backend that refuses the attendance list with a given code,
 * and checks which screen that code starts. It then builds the started screen from the recorded
 * intent and taps through it. openedByCode and CONFIRM are shared with StopUsingActivityTest.
 * CONFIRM is used both for the refusing list answer and for the later confirm answer.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.app.Activity;
import android.content.Intent;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestActivityTest {
    /**
     * The placeholders are filled in order with success, code and message, and value is always
     * null. For example, format(CONFIRM, "false", 2256, "") gives
     * {"success":false,"code":2256,"message":"","value":null}.
     */
    static final String CONFIRM = "{\"success\":%s,\"code\":%s,\"message\":\"%s\",\"value\":null}";

    /** Opens the screen that a backend answer with the given code opens over the current screen. */
    static Activity openedByCode(BackendStandIn backend, int code, Class<?> expected) throws Exception {
        // The answer has to be served before the activity is built, because setup() is what sends
        // the list request.
        backend.serveRaw(Constants.GET_ATTENDANCE_LIST, String.format(CONFIRM, "false", code, ""));
        final Activity current = Robolectric.buildActivity(WorkTimeActivity.class).setup().get();
        // peekNextStartedActivity waits without consuming the recorded start, so
        // getNextStartedActivity on the next line can still take it.
        settle(() -> shadowOf(current).peekNextStartedActivity() != null);
        Intent opened = shadowOf(current).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        // asSubclass throws ClassCastException if expected is not an Activity. Passing the
        // recorded intent gives the new screen the extras it was started with.
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), opened).setup().get();
    }

    /** Code 2256 (rest time) opens the rest screen; once work may start, a tap opens the main screen. */
    @Test
    public void restEndsWhenWorkMayStart() throws Exception {
        BackendStandIn backend = TestBackend.start();
        final Activity rest = openedByCode(backend, 2256, RestActivity.class);
        // The confirm answer must be in place before the tap, since the tap sends the confirm
        // request.
        backend.serveRaw(Constants.ATTENDANCE_CONFIRM, String.format(CONFIRM, "true", 1, "可以上班了"));
        rest.findViewById(R.id.frameLayout).performClick();
        // The start of the main screen is read only after the rest screen is finishing, so it is
        // the start caused by the confirm answer.
        settle(rest::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(rest).getNextStartedActivity().getComponent().getClassName());
    }
}
