/*
 * Checks the single-select customer picker as a sheet's customer column opens it. The activity
 * gets the current customer key and a column position, loads the version and the screen list, and
 * returns the tapped company's key together with the same position. Both backend requests are
 * expected to carry modular "0". Unlike the multi-select picker, a tap on the group row opens it
 * here. A tap on a company finishes the screen at once, with no save step.
 */
package com.quarobex.lacesecret.module.customer.screen;

import android.app.Activity;
import android.content.Intent;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.customer.manage.CustomerManageListActivityTest;
import com.quarobex.lacesecret.utils.CustomerCacheUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tap;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerScreenListActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** As a sheet's customer column opens it: the picked customer goes back with the column's position. */
    @Test
    public void pickedCustomerGoesBackWithThePosition() throws Exception {
        // A unique version keeps a value cached by another test from ending the wait early.
        final String version = "s" + System.nanoTime();
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"" + version + "\"}");
        backend.serve(Constants.CUSTOMER_SCREEN_LIST, CustomerManageListActivityTest.LIST);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerScreenListActivity.class)
                .putExtra(CustomerScreenListActivity.EXTRA_CUSTOMER_ID, "2@57").putExtra("EXTRA_POSITION", 3);
        final Activity activity = Robolectric.buildActivity(CustomerScreenListActivity.class, intent).setup().get();
        // the fresh list is shown right after its version is cached
        settle(() -> version.equals(CustomerCacheUtil.getInstance().getScreenVersion()) && text(activity, "面料") != null);
        assertEquals("0", backend.last(Constants.CUSTOMER_VERSION).field("modular"));
        assertEquals("0", backend.last(Constants.CUSTOMER_SCREEN_LIST).field("modular"));

        // The group is opened first, because its companies are only looked up after their text
        // appears.
        tap(row(text(activity, "面料")));
        settle(() -> text(activity, "华美纺织") != null);
        // Picking a company finishes the activity right away, so no save click follows.
        row(text(activity, "华美纺织")).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1@8", result.getStringExtra(CustomerScreenListActivity.BACK_CUSTOMER_ID));
        // The default of -1 makes a missing extra fail rather than pass by chance.
        assertEquals(3, result.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }
}
