/*
 * Tests CustomerManageListActivity, the list of categories, their groups and the companies and
 * people inside them. The shared open helper serves a new version and the list, each with a rule
 * whose five customer_modular flags are all "1". It then waits for the two top bar buttons and the
 * group row. The tests open a company's detail, the add form and group management, run a keyword
 * search, and delete a company after a long press and confirmation.
 */
package com.quarobex.lacesecret.module.customer.manage;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.customer.add.CustomerEditActivity;
import com.quarobex.lacesecret.module.customer.detail.CustomerDetailMainActivity;
import com.quarobex.lacesecret.module.customer.group.setting.CustomerGroupSettingsListActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.lacesecret.widget.TopBar;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerManageListActivityTest {
    public static final String RULE = "{\"rule\":{\"customer_modular\":\"1\",\"customer_modular_add\":\"1\","
            + "\"customer_modular_customer_edit\":\"1\",\"customer_modular_company_edit\":\"1\",\"customer_modular_group\":\"1\"}}";
    /**
     * Each object_key pairs the object_type with an id: "1@8" is company 8, "2@57" is person 57.
     * The company id sent to the detail screen and to the delete request is the part after "@".
     */
    public static final String LIST = "[{\"customer_category_id\":\"2\",\"customer_category_title\":\"老客户\",\"permission\":\"1\","
            + "\"groups\":[{\"group_id\":\"5\",\"group_title\":\"面料\",\"permission\":\"1\",\"customers\":["
            + "{\"object_key\":\"1@8\",\"object_name\":\"华美纺织\",\"object_type\":\"1\"},"
            + "{\"object_key\":\"2@57\",\"object_name\":\"张三\",\"object_type\":\"2\"}]}]}]";

    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A new server version loads the list; the last category opens and shows its groups. */
    public static CustomerManageListActivity open(BackendStandIn backend) throws Exception {
        // Both replies carry RULE, and the nanoTime version differs on every call, so each opening
        // fetches the list.
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"v" + System.nanoTime() + "\"}", RULE);
        backend.serve(Constants.CUSTOMER_MANAGE_LIST, LIST, RULE);
        final CustomerManageListActivity activity = Robolectric.buildActivity(CustomerManageListActivity.class).setup().get();
        // the rule's top bar buttons come with the fresh list
        final LinearLayout buttons = activity.findViewById(R.id.lly_top_right);
        // Two buttons show that the rule has been applied, and the group text shows that the list
        // arrived. Both are needed before any test taps.
        settle(() -> buttons.getChildCount() == 2 && text(activity, "面料") != null);
        return activity;
    }

    @Test
    public void listOpensACompanyAndTheAddButtonOpensTheEditForm() throws Exception {
        final CustomerManageListActivity activity = open(backend);
        // The version request is sent with modular "1".
        assertEquals("1", backend.last(Constants.CUSTOMER_VERSION).field("modular"));
        assertNotNull(backend.last(Constants.CUSTOMER_MANAGE_LIST));

        // Tapping the group row expands it, so its companies and people are shown.
        tap(row(text(activity, "面料")));
        settle(() -> text(activity, "华美纺织") != null);
        row(text(activity, "华美纺织")).performClick();
        // The click starts the detail screen for a result, and it is read straight away without
        // waiting.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomerDetailMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra(CustomerDetailMainActivity.EXTRA_COMPANY_ID));
        // The rule's company-edit flag is forwarded to the detail screen as an extra.
        assertEquals("1", detail.getStringExtra("customer_modular_company_edit"));

        // buttons are inserted first: the filter (added last) comes before the add button
        tap(((TopBar) activity.findViewById(R.id.topBar)).getRightBtnList().get(1));
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomerEditActivity.class.getName(), add.getComponent().getClassName());

        // A long press on a category row opens a dialog offering "分组管理", which starts the group
        // settings screen.
        row(text(activity, "老客户")).performLongClick();
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分组管理"));
        Intent groups = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomerGroupSettingsListActivity.class.getName(), groups.getComponent().getClassName());
    }

    /** A keyword asks for the filtered list and shows it fully expanded. */
    @Test
    public void searchSendsTheKeywordAndExpandsTheResult() throws Exception {
        final CustomerManageListActivity activity = open(backend);
        ((SearchView) activity.findViewById(R.id.searchView)).setText("华美");
        // The keyword goes out as "keyword" on the same list endpoint, and the company appears
        // without tapping its group, because the filtered result is shown expanded.
        settle(() -> "华美".equals(backend.last(Constants.CUSTOMER_MANAGE_LIST).field("keyword"))
                && text(activity, "华美纺织") != null);
    }

    /** A long press on a company row asks, then deletes it as a company. */
    @Test
    public void longPressDeletesACompany() throws Exception {
        final CustomerManageListActivity activity = open(backend);
        tap(row(text(activity, "面料")));
        settle(() -> text(activity, "华美纺织") != null);
        // A long press on a company row asks for confirmation in an AlertDialog before deleting.
        row(text(activity, "华美纺织")).performLongClick();
        backend.serve(Constants.CUSTOMER_COMPANY_DELETE, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> backend.last(Constants.CUSTOMER_COMPANY_DELETE) != null);
        // The delete sends company id 8, the part after "@" in object_key "1@8" of a row whose
        // object_type is "1".
        assertEquals("8", backend.last(Constants.CUSTOMER_COMPANY_DELETE).field("Company[company_id]"));
    }
}
