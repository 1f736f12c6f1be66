/*
 * Checks the cost-entry column picker: three columns are served, every tile is tapped once, and
 * saving sends the ids that end up selected.
 */
package com.quarobex.lacesecret.module.report.settings.costentry;

import android.widget.GridView;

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
public class CostEntryActivityTest {

    /** Taps toggle the optional cost columns (a required one stays); 保存 sends the chosen ids. */
    @Test
    public void theChosenColumnsAreSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Column 4 is required and selected, 5 is optional and selected, 7 is optional and not
        // selected, so one tap on each should leave 4 and flip the other two.
        backend.serve(Constants.COST_ENTRY_LIST, "[{\"column_id\":\"4\",\"column_title\":\"原料\",\"necessary\":\"1\",\"selected\":\"1\"},"
                + "{\"column_id\":\"5\",\"column_title\":\"加工\",\"selected\":\"1\"},"
                + "{\"column_id\":\"7\",\"column_title\":\"运费\",\"selected\":\"0\"}]");
        backend.serve(Constants.COST_ENTRY_UPDATE, null);
        final CostEntryActivity entry = Robolectric.buildActivity(CostEntryActivity.class).setup().get();
        final GridView grid = entry.findViewById(R.id.recyclerView);
        // The grid fills after the list answer arrives, so the taps wait until all three tiles
        // exist.
        settle(() -> grid.getChildCount() == 3);

        for (int i = 0; i < 3; i++) {
            // Position and id are both the index, matching the order the columns were served.
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        entry.findViewById(R.id.tvTopRightText).performClick();
        settle(entry::isFinishing);
        // Worked through: 4 stays as required, 5 turns off and 7 turns on, giving "4,7" in served
        // order.
        assertEquals("4,7", backend.last(Constants.COST_ENTRY_UPDATE).field("column_ids"));
    }
}
