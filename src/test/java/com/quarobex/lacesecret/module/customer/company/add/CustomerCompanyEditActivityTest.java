/*
 * Robolectric test of the company form opened with no extras. A name of only spaces is refused
 * with a toast and sends nothing. A real name and address are then sent to the add call, after
 * which the form finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.customer.company.add;

import android.app.Activity;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerCompanyEditActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A new company (as the company picker adds one) needs a name and is added with its fields. */
    @Test
    public void newCompanyNeedsANameAndIsAdded() throws Exception {
        final Activity activity = Robolectric.buildActivity(CustomerCompanyEditActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etCompanyName)).setText("  ");
        // Two spaces count as no name, so the add call must not be recorded.
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.CUSTOMER_COMPANY_ADD));

        ((EditText) activity.findViewById(R.id.etCompanyName)).setText("锦华花边");
        ((EditText) activity.findViewById(R.id.etAddress)).setText("绍兴");
        backend.serve(Constants.CUSTOMER_COMPANY_ADD, null);
        // Waits past the 0.6 s double-tap guard noted in CustomerTestViews, so the second save
        // click is not ignored.
        Thread.sleep(700);
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.CUSTOMER_COMPANY_ADD);
        assertEquals("锦华花边", sent.field("Company[company_name]"));
        assertEquals("绍兴", sent.field("Company[company_addr]"));
        // customerGroupId goes out as "0" even though no group was chosen on the form.
        assertEquals("0", sent.field("Company[customerGroupId]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
