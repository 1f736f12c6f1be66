/*
 * Robolectric tests for the item-rights list opened from the employee detail with type 1. setUp
 * serves two items, builds the activity and waits for the list, so both tests start from a loaded
 * screen stored in the fields. The first test checks the title and request fields, and that only
 * an item with a seal account opens the editor. The second test checks that search filters the
 * loaded items without a new request.
 */
package com.quarobex.lacesecret.module.employee.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.employee.seal_account.EmSealAccountActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomizedSettingActivityTest {
    /**
     * All three fields are set in setUp before each test and then shared by that test.
     */
    private BackendStandIn backend;
    private Activity activity;
    private RecyclerView list;

    /** Opened as the employee detail's 事务权限 row opens it (type 1). */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Item 11, 出库单, allows a seal account and shows 本月. Item 12, 报价单, does not and has no
        // sealAccount.
        backend.serve(Constants.GET_OTHER_AUTHOTITY, "{\"list\":[{\"itemId\":\"11\",\"itemName\":\"出库单\",\"sealAccount\":\"本月\",\"setSealAccount\":\"1\"},"
                + "{\"itemId\":\"12\",\"itemName\":\"报价单\",\"setSealAccount\":\"0\"}]}");
        // Type 1 and user 5 are the extras the detail's 事务权限 row passes.
        activity = Robolectric.buildActivity(CustomizedSettingActivity.class,
                new Intent().putExtra("type", 1).putExtra("user_id", "5")).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "出库单") != null);
    }

    /** The employee's items are listed; an item with a seal account opens its editor. */
    @Test
    public void itemWithSealAccountOpensItsEditor() throws Exception {
        // With type 1, the title reads 事务权限分配.
        assertEquals("事务权限分配", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals("5", backend.last(Constants.GET_OTHER_AUTHOTITY).field("user_id"));
        assertEquals("1", backend.last(Constants.GET_OTHER_AUTHOTITY).field("type"));
        assertNotNull(text(list, "本月"));

        tap(rowOf(text(list, "报价单")));
        // setSealAccount is 0 for 报价单, so tapping it starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        tap(rowOf(text(list, "出库单")));
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EmSealAccountActivity.class.getName(), next.getComponent().getClassName());
        // The editor gets the item id and the same type, 11 and 1.
        assertEquals("11", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    /** Search narrows the loaded items by name without asking the server. */
    @Test
    public void searchFiltersTheLoadedItems() throws Exception {
        // Request count before searching, for comparison after the filter has applied.
        int requests = backend.requests().size();
        ((SearchView) activity.findViewById(R.id.searchView)).setText("报");
        // "报" matches only 报价单, so 出库单 drops out.
        settle(() -> text(list, "出库单") == null);
        assertNotNull(text(list, "报价单"));
        // An unchanged count shows the filter ran on the items already loaded.
        assertEquals(requests, backend.requests().size());
    }
}
