/*
 * Checks that CustomerCategoryEditActivity refuses to save without a name, then sends a named
 * category to the add endpoint and finishes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import android.app.Activity;
import android.widget.TextView;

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
public class CustomerCategoryEditActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A new category open to everyone is added under its name; a name is required. */
    @Test
    public void newCategoryIsAdded() throws Exception {
        final Activity activity = Robolectric.buildActivity(CustomerCategoryEditActivity.class).setup().get();
        // Save with an empty name field shows a toast and nothing else; assertNull then proves no
        // add request was recorded.
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请先填写类名！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.CUSTOMER_CATEGORY_ADD));

        ((TextView) activity.findViewById(R.id.et_name)).setText("新客户");
        // The reply is registered only after the refused attempt, so the first click had nothing
        // to be answered by.
        backend.serve(Constants.CUSTOMER_CATEGORY_ADD, null);
        activity.findViewById(R.id.tvTopRightText).performClick();
        // The screen finishes after the add request is answered, so waiting for isFinishing also
        // waits for the request.
        settle(activity::isFinishing);
        assertEquals("新客户", backend.last(Constants.CUSTOMER_CATEGORY_ADD).field("CustomerCategory[customer_category_title]"));
        // The test never touches the permission choice, so "1" is the value a new category is
        // saved with when left as opened.
        assertEquals("1", backend.last(Constants.CUSTOMER_CATEGORY_ADD).field("CustomerCategory[permission]"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
