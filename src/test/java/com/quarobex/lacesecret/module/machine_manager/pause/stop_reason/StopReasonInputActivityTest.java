/*
 * Checks the stop-reason picker that a record form opens. The reasons load from the test backend,
 * typing narrows them, and tapping a row sets a result intent. That intent must carry the picked
 * id and name and return the passed request position, 4, unchanged.
 */
package com.quarobex.lacesecret.module.machine_manager.pause.stop_reason;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StopReasonInputActivityTest {

    /** Opened by a record form's stop-reason column: typing filters the reasons, a tap returns one. */
    @Test
    public void aTypedStopReasonIsPicked() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.AFFAIR_STOP_REASON, "[{\"stop_reason_id\":\"1\",\"stop_reason_name\":\"停电\"},"
                + "{\"stop_reason_id\":\"2\",\"stop_reason_name\":\"断纱\"}]");
        final StopReasonInputActivity activity = Robolectric.buildActivity(StopReasonInputActivity.class, new Intent()
                .putExtra("EXTRA_REQUEST_POSITION", 4)).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Two reasons are served, so two rows appear once the answer lands.
        settle(() -> rows.getChildCount() == 2);

        ((EditText) activity.findViewById(R.id.etValue)).setText("断");
        // Only "断纱" contains "断", so one row remains.
        settle(() -> rows.getChildCount() == 1);
        assertEquals("断纱", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        rows.getChildAt(0).performClick();
        // The result intent is read straight after the click, so the row tap must set it
        // synchronously.
        Intent result = shadowOf(activity).getResultIntent();
        // The id and name come back as string extras, exactly as the record was served.
        assertEquals("2", result.getStringExtra("stop_reason_id"));
        assertEquals("断纱", result.getStringExtra("stop_reason_name"));
        // The -1 default makes a missing extra fail the check instead of passing with a default
        // value.
        assertEquals(4, result.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }
}
