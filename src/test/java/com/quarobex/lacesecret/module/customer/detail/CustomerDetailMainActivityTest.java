/*
 * Robolectric tests of the customer company detail screen. It loads a detail by objectKey and
 * shows it on a company tab and a user tab. The open helper builds the screen with edit rights and
 * waits until both tabs have loaded. The tests then check which form each edit button starts and
 * with which request code. They also set a representative and check the reloaded detail. They hand
 * a picked company straight to onActivityResult to check the transfer dialog, and serve an error
 * code that closes the screen with its message.
 */
package com.quarobex.lacesecret.module.customer.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.module.customer.add.CustomerEditActivity;
import com.quarobex.lacesecret.module.customer.company.add.CustomerCompanyEditActivity;
import com.quarobex.lacesecret.module.customer.company.list.CustomerCompanyListActivity;
import com.quarobex.lacesecret.module.customer.rule.CustomerUserActivity;
import com.quarobex.lacesecret.module.transaction.use.UseTestViews;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every contact row of the user tab is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CustomerDetailMainActivityTest {
    /**
     * Company 8 has two contacts: 57 张三 is the representative ("1") and 58 李四 is not ("0"). Tests
     * that need other data edit this string with replace.
     */
    static final String DETAIL = "{\"companyInfo\":{\"company_id\":\"8\",\"company_name\":\"华美纺织\",\"company_tel\":\"0571-1234\","
            + "\"customerCompanyTags\":[{\"tag_id\":\"3\",\"tag_title\":\"大客户\"}]},"
            + "\"customers\":[{\"id\":\"57\",\"customer_name\":\"张三\",\"customer_phone\":\"13800000001\",\"representative\":\"1\",\"customerCompanyId\":\"8\"},"
            + "{\"id\":\"58\",\"customer_name\":\"李四\",\"customer_phone\":\"13800000002\",\"representative\":\"0\",\"customerCompanyId\":\"8\"}]}";

    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The company detail as the manage list opens it, with edit rights. */
    private Activity open() throws Exception {
        // Each call serves this detail again before the screen is built.
        backend.serve(Constants.CUSTOMER_INFO, DETAIL);
        // The object 1@8 is sent as objectKey, and both edit flags are "1" for the edit rights.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailMainActivity.class)
                .putExtra(CustomerDetailMainActivity.EXTRA_COMPANY_ID, "8")
                .putExtra("object", "1@8").putExtra("customer_name", "华美纺织(公司)")
                .putExtra("customer_modular_customer_edit", "1").putExtra("customer_modular_company_edit", "1")
                .putExtra("type", 0);
        final Activity activity = Robolectric.buildActivity(CustomerDetailMainActivity.class, intent).setup().get();
        // 李四 is on the user tab and the phone 0571-1234 is on the company tab, so finding both
        // shows that both tabs have loaded.
        settle(() -> text(activity, "李四") != null && text(activity, "0571-1234") != null);
        return activity;
    }

    /** Both tabs show the served detail; each contact's edit goes to the customer form, the company's to its form. */
    @Test
    public void showsCompanyAndContactsAndOpensTheirForms() throws Exception {
        Activity activity = open();
        assertEquals("1@8", backend.last(Constants.CUSTOMER_INFO).field("objectKey"));
        assertNotNull(text(activity, "大客户"));
        View userRow = row(text(activity, "李四"));
        // The representative button shows for 李四, who is not the representative, and is hidden for
        // 张三, who is.
        assertEquals(View.VISIBLE, userRow.findViewById(R.id.btnRepresentative).getVisibility());
        assertEquals(View.GONE, row(text(activity, "张三")).findViewById(R.id.btnRepresentative).getVisibility());

        ShadowActivity host = shadowOf(activity);
        userRow.findViewById(R.id.btnEdit).performClick();
        ShadowActivity.IntentForResult edit = host.getNextStartedActivityForResult();
        assertEquals(CustomerEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The contact edit is started with request code 18, and the chosen contact's bean travels
        // as a Parcelable.
        assertEquals(18, edit.requestCode);
        CustomerDetailResponse.CustomersBean bean = edit.intent.getParcelableExtra(CustomerEditActivity.EXTRA_BEAN);
        assertEquals("58", bean.id);

        ((CustomerDetailMainActivity) activity).companyDetailFragment.getView().findViewById(R.id.btnEdit).performClick();
        ShadowActivity.IntentForResult company = host.getNextStartedActivityForResult();
        assertEquals(CustomerCompanyEditActivity.class.getName(), company.intent.getComponent().getClassName());
        // The company edit is started with request code 34, which differs from the contact edit's
        // 18.
        assertEquals(34, company.requestCode);

        activity.findViewById(R.id.tvTopRightText).performClick();
        Intent rules = host.getNextStartedActivityForResult().intent;
        assertEquals(CustomerUserActivity.class.getName(), rules.getComponent().getClassName());
        // The top bar's right text opens the rules screen and passes the same objectKey, 1@8, as
        // key.
        assertEquals("1@8", rules.getStringExtra("key"));
    }

    /** Setting a contact as representative sends its id and shows the reloaded detail. */
    @Test
    public void setRepresentativeSendsTheContactAndReloads() throws Exception {
        final Activity activity = open();
        backend.serve(Constants.SET_CUSTOMER_REPRESENTIATIVE, null);
        // The reload data swaps the flags. The first replace turns 张三's "1" into "0". After that
        // only 李四's entry is followed by "}]", so the second replace sets just that entry to "1".
        backend.serve(Constants.CUSTOMER_INFO, DETAIL.replace("\"representative\":\"1\"", "\"representative\":\"0\"")
                .replace("\"representative\":\"0\",\"customerCompanyId\":\"8\"}]", "\"representative\":\"1\",\"customerCompanyId\":\"8\"}]"));
        row(text(activity, "李四")).findViewById(R.id.btnRepresentative).performClick();
        // The button disappearing from 李四's row shows that the reloaded detail, not the old one,
        // is on screen.
        settle(() -> row(text(activity, "李四")).findViewById(R.id.btnRepresentative).getVisibility() == View.GONE);
        assertEquals("58", backend.last(Constants.SET_CUSTOMER_REPRESENTIATIVE).field("Customer[id]"));
        assertEquals(View.VISIBLE, row(text(activity, "张三")).findViewById(R.id.btnRepresentative).getVisibility());
    }

    /** Moving the data to a picked company shows the picked (target) company's opening balance as the target's. */
    @Test
    public void copyDialogShowsTheTargetsOpeningBalanceAsTheTargets() throws Exception {
        // Inserts begin_cumulative 100 into the company info, as this company's opening balance.
        backend.serve(Constants.CUSTOMER_INFO, DETAIL.replace("\"company_tel\"", "\"begin_cumulative\":\"100\",\"company_tel\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailMainActivity.class)
                .putExtra(CustomerDetailMainActivity.EXTRA_COMPANY_ID, "8").putExtra("object", "1@8").putExtra("type", 0);
        final CustomerDetailMainActivity activity = Robolectric.buildActivity(CustomerDetailMainActivity.class, intent).setup().get();
        settle(() -> text(activity, "0571-1234") != null);
        CustomerResponse.CustomerCompany target = new CustomerResponse.CustomerCompany("9", "锦华花边");
        target.begin_cumulative = "200";
        // Request code 35 is delivered directly, as if the company list had returned 锦华花边 with an
        // opening balance of 200.
        activity.onActivityResult(35, Activity.RESULT_OK, new Intent().putExtra(CustomerCompanyListActivity.EXTRA_SELECT_COMPANY, target));
        // The dialog must give 200, taken from the target, as the target company's balance and
        // 100, taken from the served detail, as this company's.
        assertNotNull(UseTestViews.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "同时转移期初数(迁移到的公司的期初数【200】将加上该公司的期初数【100】)"));
    }

    /** Code 6001 (no longer visible) closes the screen with the message for the caller. */
    @Test
    public void unviewableCustomerClosesWithTheMessage() throws Exception {
        // Code 6001 with success false and a null value is sent as the raw envelope.
        backend.serveRaw(Constants.CUSTOMER_INFO, "{\"success\":false,\"code\":6001,\"message\":\"无权查看\",\"value\":null}");
        // The screen is opened for user 57 with object 2@57 and no company id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailMainActivity.class)
                .putExtra(CustomerDetailMainActivity.EXTRA_USER_ID, "57").putExtra("object", "2@57");
        final Activity activity = Robolectric.buildActivity(CustomerDetailMainActivity.class, intent).setup().get();
        settle(activity::isFinishing);
        assertEquals("2@57", backend.last(Constants.CUSTOMER_INFO).field("objectKey"));
        // The server's message is handed back in the result intent under "message", and no contact
        // is shown.
        assertEquals("无权查看", shadowOf(activity).getResultIntent().getStringExtra("message"));
        assertNull(text(activity, "张三"));
    }
}
