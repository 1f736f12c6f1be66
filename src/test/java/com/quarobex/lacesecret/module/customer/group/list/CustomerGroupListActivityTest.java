/*
 * Drives CustomerGroupListActivity, the group picker, through three steps: loading the category
 * groups, adding a group through the top bar's dialog, and picking an existing group. Each step is
 * checked against the request fields recorded by the test backend or against the result intent it
 * hands back. A fresh backend is started before each test.
 */
package com.quarobex.lacesecret.module.customer.group.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tap;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerGroupListActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The group picker of the customer form: a new group is added by the dialog, a tapped group goes back. */
    @Test
    public void addsAGroupAndReturnsThePickedOne() throws Exception {
        backend.serve(Constants.GET_CUSTOMER_CATEGORY_GROUPS, "[{\"customer_category_id\":\"2\",\"customer_category_title\":\"老客户\","
                + "\"groups\":[{\"group_id\":\"5\",\"group_title\":\"面料\",\"category_group_title\":\"老客户/面料\"}]}]");
        // The intent carries a preselected group id of "0" and a "customer_modular_group" value of
        // "1"; the top bar add button is exercised under these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerGroupListActivity.class)
                .putExtra(CustomerGroupListActivity.EXTRA_SELECT_GROUP_ID, "0").putExtra("customer_modular_group", "1");
        final Activity activity = Robolectric.buildActivity(CustomerGroupListActivity.class, intent).setup().get();
        settle(() -> text(activity, "面料") != null);
        // The picker asks for the category groups with modular "0", while the settings screen's
        // test expects "1" on the same endpoint.
        assertEquals("0", backend.last(Constants.GET_CUSTOMER_CATEGORY_GROUPS).field("modular"));

        ((TopBar) activity.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText("丝绸");
        // An empty reply is registered before the confirm click so the create request gets an
        // answer; the test checks only what was sent.
        backend.serve(Constants.CUSTOMER_GROUP_CREATE, null);
        dialog.findViewById(android.R.id.button1).performClick();
        // The create request goes out after the click, so the test waits until it is recorded
        // before reading its fields.
        settle(() -> backend.last(Constants.CUSTOMER_GROUP_CREATE) != null);
        assertEquals("丝绸", backend.last(Constants.CUSTOMER_GROUP_CREATE).field("CustomerGroup[title]"));

        // Tapping a group row closes the picker at once, so finishing is asserted with no wait.
        tap(row(text(activity, "面料")));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // The result uses group id "5" and the combined category_group_title "老客户/面料", not the
        // bare group_title.
        assertEquals("5", result.getStringExtra(CustomerGroupListActivity.BACK_SELECT_GROUP_ID));
        assertEquals("老客户/面料", result.getStringExtra(CustomerGroupListActivity.BACK_SELECT_GROUP_TITLE));
    }
}
