/*
 * Reaches StopUsingActivity through RestActivityTest.openedByCode with code 5202. It then answers
 * the confirm request with a failure and checks that the screen shows an alert and stays open.
 */
package com.quarobex.lacesecret.module.employee.worktime;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StopUsingActivityTest {

    /** Code 5202 opens the stop-using screen; while the server still refuses, it says so and stays. */
    @Test
    public void refusedCheckKeepsTheScreen() throws Exception {
        BackendStandIn backend = TestBackend.start();
        final Activity stop = RestActivityTest.openedByCode(backend, 5202, StopUsingActivity.class);
        // The served message differs from the alert text asserted below, so the alert shows its
        // own fixed text rather than the backend's message.
        backend.serveRaw(Constants.ATTENDANCE_CONFIRM, String.format(RestActivityTest.CONFIRM, "false", 0, "停用中"));
        stop.findViewById(R.id.frameLayout).performClick();
        // settle waits until the latest dialog is an AlertDialog, because the answer is handled
        // asynchronously after the tap.
        settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("还没到上班时间", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(stop.isFinishing());
    }
}
