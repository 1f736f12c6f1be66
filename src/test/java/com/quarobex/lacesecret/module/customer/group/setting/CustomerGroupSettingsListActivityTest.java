/*
 * Tests CustomerGroupSettingsListActivity, where tapping a category or group row opens a sheet
 * whose items are found inside the latest dialog's decor view. One test adds a group under
 * category "2" and deletes group "5", checking the fields of each recorded request. The other
 * serves a failed list request and checks that back then closes the screen.
 */
package com.quarobex.lacesecret.module.customer.group.setting;

import static org.junit.Assert.assertTrue;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tap;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerGroupSettingsListActivityTest {
    /**
     * One category with id "2" holding one group with id "5"; both carry permission "1". The group
     * repeats its category id, and the create request below must send that id.
     */
    static final String CATEGORIES = "[{\"customer_category_id\":\"2\",\"customer_category_title\":\"老客户\",\"permission\":\"1\","
            + "\"groups\":[{\"group_id\":\"5\",\"group_title\":\"面料\",\"permission\":\"1\",\"customer_category_id\":\"2\"}]}]";
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Finds the sheet item by its text in the newest dialog's window and taps it, so the sheet
     * must be the most recently shown dialog when this is called.
     */
    private static void sheetItem(String text) throws Exception {
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** A category's sheet adds a group to it by the inline dialog; a group's sheet deletes it. */
    @Test
    public void addsAGroupToACategoryAndDeletesAGroup() throws Exception {
        backend.serve(Constants.GET_CUSTOMER_CATEGORY_GROUPS, CATEGORIES);
        final CustomerGroupSettingsListActivity activity = Robolectric.buildActivity(CustomerGroupSettingsListActivity.class).setup().get();
        settle(() -> text(activity, "面料") != null);
        // The settings screen asks for the category groups with modular "1", while the picker in
        // the list test sends "0".
        assertEquals("1", backend.last(Constants.GET_CUSTOMER_CATEGORY_GROUPS).field("modular"));

        // Tapping the category row opens that category's sheet; "添加分组" in it leads to the inline
        // name dialog.
        tap(row(text(activity, "老客户")));
        sheetItem("添加分组");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText("丝绸");
        backend.serve(Constants.CUSTOMER_GROUP_CREATE, null);
        dialog.findViewById(android.R.id.button1).performClick();
        settle(() -> backend.last(Constants.CUSTOMER_GROUP_CREATE) != null);
        assertEquals("丝绸", backend.last(Constants.CUSTOMER_GROUP_CREATE).field("CustomerGroup[title]"));
        // The new group belongs to the category whose sheet was opened, so its id "2" is sent
        // along with the typed title.
        assertEquals("2", backend.last(Constants.CUSTOMER_GROUP_CREATE).field("CustomerGroup[customer_category_id]"));

        // Tapping the group row opens the group's own sheet, whose delete item asks for
        // confirmation in another dialog.
        tap(row(text(activity, "面料")));
        sheetItem("删除分组");
        backend.serve(Constants.DELETE_CUSTOMER_GROUP, null);
        // android.R.id.button1 is the positive button of the confirmation dialog, so this click
        // sends the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle(() -> backend.last(Constants.DELETE_CUSTOMER_GROUP) != null);
        // The delete names the group by the group_id "5" from the served list.
        assertEquals("5", backend.last(Constants.DELETE_CUSTOMER_GROUP).field("CustomerGroup[groupId]"));
    }

    /** Back when no list has come (its request failed) closes the screen. */
    @Test
    public void backWithoutAListCloses() throws Exception {
        // serveRaw returns a whole reply with success false and a null value, so no list ever
        // reaches the screen.
        backend.serveRaw(Constants.GET_CUSTOMER_CATEGORY_GROUPS, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        final CustomerGroupSettingsListActivity activity = Robolectric.buildActivity(CustomerGroupSettingsListActivity.class).setup().get();
        // Waits until the request is recorded and the refresh indicator has stopped, so back is
        // pressed only after the failure has been handled.
        settle(() -> backend.last(Constants.GET_CUSTOMER_CATEGORY_GROUPS) != null && !activity.swipeRefreshLayout.isRefreshing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
