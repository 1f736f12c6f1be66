/*
 * Opens CustomerGroupEditActivity for group "5", waits for the group's details to load, then
 * changes the category through the picker's result and the name before saving. An empty name is
 * refused first with a toast and no request. The save request must carry the loaded permission and
 * member ids together with the new name and category id.
 */
package com.quarobex.lacesecret.module.customer.group.setting.edit;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.customer.group.list.CustomerCategoryListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerGroupEditActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A loaded group with chosen members gets a new category and is saved with its members; a name is required. */
    @Test
    public void loadedGroupIsMovedAndSavedWithItsMembers() throws Exception {
        // The served group has permission "2", category "2" and one member with user id "11";
        // these loaded values show up again in the save request.
        backend.serve(Constants.GET_GROUP_INFO, "{\"group_id\":\"5\",\"group_title\":\"面料\",\"permission\":\"2\","
                + "\"customer_category_id\":\"2\",\"customer_category_title\":\"老客户\",\"users\":[{\"user_id\":\"11\",\"user_realname\":\"王工\"}]}");
        final Activity activity = Robolectric.buildActivity(CustomerGroupEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerGroupEditActivity.class).putExtra("group_id", "5"))
                .setup().get();
        final TextView name = activity.findViewById(R.id.et_name);
        // Waits for both the name field and the member list, since both are filled from this one
        // response.
        settle(() -> "面料".equals(name.getText().toString()) && text(activity, "王工") != null);
        // The load request names the group by the "group_id" extra the activity was started with.
        assertEquals("5", backend.last(Constants.GET_GROUP_INFO).field("CustomerGroup[groupId]"));
        // Permission "2" from the response checks the second radio option.
        assertTrue(((RadioButton) activity.findViewById(R.id.rbUseOption2)).isChecked());

        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tvCategory).performClick();
        // Clicking the category field starts CustomerCategoryListActivity for a result; the test
        // feeds the result back instead of running that screen.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(CustomerCategoryListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Hands back category id "3" titled "新客户". It replaces the loaded category "2" both on
        // screen and in the request.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CustomerCategoryListActivity.EXTRA_SELECT_ID, "3").putExtra(CustomerCategoryListActivity.EXTRA_SELECT_TITLE, "新客户"));
        assertEquals("新客户", ((TextView) activity.findViewById(R.id.tvCategory)).getText().toString());

        // With the name cleared, save stops at the toast; assertNull proves no edit request went
        // out.
        name.setText("");
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请先填写组名！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.EDIT_CUSTOMER_GROUPS));

        name.setText("丝绸");
        backend.serve(Constants.EDIT_CUSTOMER_GROUPS, null);
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.EDIT_CUSTOMER_GROUPS);
        assertEquals("5", sent.field("CustomerGroup[groupId]"));
        assertEquals("丝绸", sent.field("CustomerGroup[title]"));
        // Permission and members were not changed after loading, so they are sent as loaded: "2"
        // and the single member id "11".
        assertEquals("2", sent.field("CustomerGroup[permission]"));
        assertEquals("11", sent.field("CustomerGroup[user_ids]"));
        // The category id comes from the picker's result, "3", not the loaded "2".
        assertEquals("3", sent.field("CustomerGroup[customer_category_id]"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
