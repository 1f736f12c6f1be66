/*
 * Checks the multi-select customer picker. It is opened with a preselected key, loads the version
 * and the screen list from the backend, and returns the preselected and newly tapped keys
 * together. The list payload is shared with the manage-list test, so the group row, the company
 * row and the key 1@8 come from it. The settle condition requires the version to be cached and the
 * group text to be shown, which matches the order the comment below describes.
 */
package com.quarobex.lacesecret.module.customer.screen;

import android.app.Activity;
import android.content.Intent;

import com.quarobex.lacemi.R;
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
public class CustomerMultipleScreenListActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A preselected customer stays picked; a tapped company joins it and both go back joined. */
    @Test
    public void preselectedAndTappedCustomersGoBack() throws Exception {
        // A time-based version cannot match anything cached by an earlier test, so the wait below
        // can only end after this run's fetch.
        final String version = "m" + System.nanoTime();
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"" + version + "\"}");
        backend.serve(Constants.CUSTOMER_SCREEN_LIST, CustomerManageListActivityTest.LIST);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerMultipleScreenListActivity.class)
                .putExtra(CustomerMultipleScreenListActivity.EXTRA_CUSTOMER_IDS, "2@57");
        final Activity activity = Robolectric.buildActivity(CustomerMultipleScreenListActivity.class, intent).setup().get();
        // the fresh list is shown right after its version is cached
        settle(() -> version.equals(CustomerCacheUtil.getInstance().getScreenVersion()) && text(activity, "面料") != null);

        // a group row's tap would pick the whole group: its arrow opens it
        tap(row(text(activity, "面料")).findViewById(R.id.ivArrow));
        settle(() -> text(activity, "华美纺织") != null);
        // A click on the company row adds it without finishing the screen; the result is only
        // returned through btnSave.
        row(text(activity, "华美纺织")).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(activity.isFinishing());
        // The preselected key comes first and the tapped key second, joined by a comma with no
        // spaces.
        assertEquals("2@57,1@8", shadowOf(activity).getResultIntent().getStringExtra(CustomerMultipleScreenListActivity.BACK_CUSTOMER_IDS));
    }
}
