/*
 * Tests UserVisibleActivity, which loads an employee's customer visibility setting with
 * USER_USERIBALE and the customer list with CUSTOMER_SCREEN_LIST, both for the employeeId extra.
 * Permission "2" checks the second radio option and shows the ll_appoint area. Choosing the first
 * option hides that area, and the top-right text sends SET_USER_USERIBALE and closes with
 * RESULT_OK. The second test gives the setting request no value and still expects the second
 * option.
 */
package com.quarobex.lacesecret.module.employee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserVisibleActivityTest {

    /** The loaded setting (some customers) is shown; switching to all customers is saved. */
    @Test
    public void allCustomersVisibleIsSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // objectKeys is empty, so no customers are named yet.
        backend.serve(Constants.USER_USERIBALE, "{\"permission\":\"2\",\"objectKeys\":\"\"}");
        backend.serve(Constants.CUSTOMER_SCREEN_LIST, "[]");
        final Activity activity = Robolectric.buildActivity(UserVisibleActivity.class,
                new Intent().putExtra("employeeId", "5")).setup().get();
        // The checked option follows the loaded permission, so the wait is on it.
        settle(() -> ((RadioButton) activity.findViewById(R.id.rbUseOption2)).isChecked());
        assertEquals("5", backend.last(Constants.USER_USERIBALE).field("userId"));
        // The customer list request names the employee as visible_user_id, not userId.
        assertEquals("5", backend.last(Constants.CUSTOMER_SCREEN_LIST).field("visible_user_id"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_appoint).getVisibility());

        activity.findViewById(R.id.rbUseOption1).performClick();
        // The area hides at once, without any request.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_appoint).getVisibility());
        activity.findViewById(R.id.tvTopRightText).performClick();
        // Closing waits for the save answer, so isFinishing marks that the request was sent.
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.SET_USER_USERIBALE);
        assertEquals("5", sent.field("userId"));
        // Option 1 is sent as permission "1".
        assertEquals("1", sent.field("permission"));
        // With option 1, objectKeys is left out of the request entirely.
        assertNull(sent.field("objectKeys"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** An employee with no setting yet (the request answers no value) gets option 2, no crash. */
    @Test
    public void noSettingYetShowsSomeCustomers() throws Exception {
        // Only the customer list is scripted, so the setting request answers no value.
        TestBackend.start().serve(Constants.CUSTOMER_SCREEN_LIST, "[]");
        final Activity activity = Robolectric.buildActivity(UserVisibleActivity.class,
                new Intent().putExtra("employeeId", "5")).setup().get();
        settle(() -> ((RadioButton) activity.findViewById(R.id.rbUseOption2)).isChecked());
        // Option 2 shows the appoint area as if customers were to be picked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_appoint).getVisibility());
    }
}
