/*
 * Checks that CustomerGroupActivity, fed a two-group list from the test backend, returns the group
 * picked in its list view once the start button confirms it, as a finished activity with
 * RESULT_OK.
 */
package com.quarobex.lacesecret.module.customer.group;

import android.app.Activity;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ValueGroup;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerGroupActivityTest {

    /** In pick mode the group tapped and confirmed goes back to the caller under "data". */
    @Test
    public void theConfirmedGroupGoesBack() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.CUSTOMER_GROUP_LIST, "[{\"id\":\"5\",\"title\":\"面料\"},{\"id\":\"7\",\"title\":\"辅料\"}]");
        final CustomerGroupActivity groups = Robolectric.buildActivity(CustomerGroupActivity.class).setup().get();
        // The rows come from the served list, so the test waits for the second served title to be
        // on screen before any click; only then does the list have a row at position 1.
        settle(() -> text(groups, "辅料") != null);

        // Position 1 is the second entry of the served JSON array, id "7" with title "辅料". The
        // assertions below depend on the rows keeping the served order.
        shadowOf((ListView) groups.findViewById(R.id.listview)).performItemClick(1);
        groups.findViewById(R.id.btn_start).performClick();
        assertTrue(groups.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        // The result intent carries a Serializable ValueGroup under "data". Its id and title must
        // equal those of the clicked entry, not the first one.
        ValueGroup group = (ValueGroup) shadowOf(groups).getResultIntent().getExtras().getSerializable("data");
        assertEquals("7", group.getId());
        assertEquals("辅料", group.getTitle());
    }
}
