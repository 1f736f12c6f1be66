/*
 * Drives the customer visibility screen against a local backend under Robolectric. The screen is
 * opened with a customer key and name, reads the saved permission and user list for that key, and
 * writes them back when saved. setUp starts a fresh backend before each test. Each request path is
 * served before the activity that calls it is built or clicked.
 */
package com.quarobex.lacesecret.module.customer.rule;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerUserActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The customer's viewers are loaded and saved back under its key with the chosen people. */
    @Test
    public void restrictedViewersAreLoadedAndSaved() throws Exception {
        // The served permission "2" is what the later assertions expect to check the second radio
        // option. User 11 is expected to come back in the userIds field.
        backend.serve(Constants.CUSTOMER_VISIBALE, "{\"permission\":\"2\",\"users\":[{\"user_id\":\"11\",\"user_realname\":\"王工\"}]}");
        final Activity activity = Robolectric.buildActivity(CustomerUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerUserActivity.class).putExtra("key", "1@8").putExtra("name", "华美纺织(公司)"))
                .setup().get();
        // Loading is asynchronous, so the key and radio checks wait until the served user's name
        // is on screen.
        settle(() -> text(activity, "王工") != null);
        assertEquals("1@8", backend.last(Constants.CUSTOMER_VISIBALE).field("objectKey"));
        assertNotNull(text(activity, "华美纺织(公司)"));
        assertTrue(((RadioButton) activity.findViewById(R.id.rbUseOption2)).isChecked());

        // Served before the click, because the save request is sent as soon as the button is
        // pressed.
        backend.serve(Constants.CUSTOMER_SET_VISIBLE, null);
        activity.findViewById(R.id.btnSave).performClick();
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.CUSTOMER_SET_VISIBLE);
        assertEquals("1@8", sent.field("objectKey"));
        assertEquals("2", sent.field("permission"));
        // With one chosen user the field is just that user's id, with no separator.
        assertEquals("11", sent.field("userIds"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
