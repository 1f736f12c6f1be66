/*
 * Robolectric tests of the customer form, for both a new and an existing customer. Each test fills
 * fields through EditTexts and answers the group and address pickers by handing result intents
 * straight to the shadow activity. It then clicks the top bar's right text to save and waits for
 * the form to finish. Last, it reads the fields of the recorded create or update request. The
 * existing-customer test also shows that a malformed phone number is refused before any request is
 * sent.
 */
package com.quarobex.lacesecret.module.customer.add;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomerDetailResponse;
import com.quarobex.lacesecret.module.customer.group.list.CustomerGroupListActivity;
import com.quarobex.lacesecret.module.customer.location.addlocation.LocationActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerEditActivityTest {
    /**
     * Assigned by setUp before each test, and every test reads its recorded requests from it.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A new customer with a group picked and an address added is created with them, and the form closes. */
    @Test
    public void newCustomerIsCreatedWithItsGroupAndAddress() throws Exception {
        // The form is opened with customer_modular_group set to "1". The second test leaves it out
        // and finds 不可选分组 shown in its place.
        final CustomerEditActivity activity = Robolectric.buildActivity(CustomerEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity.class).putExtra("customer_modular_group", "1"))
                .setup().get();
        ShadowActivity shadow = shadowOf(activity);
        type(activity, R.id.etTrueName, "王五");
        type(activity, R.id.etPhoneNum, "13800000003");

        activity.findViewById(R.id.llyGroup).performClick();
        ShadowActivity.IntentForResult group = shadow.getNextStartedActivityForResult();
        assertEquals(CustomerGroupListActivity.class.getName(), group.intent.getComponent().getClassName());
        // The group picker's answer is delivered directly: group id 5 and title 面料 under the
        // picker's own extra keys, and the title must then show on the form.
        shadow.receiveResult(group.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CustomerGroupListActivity.BACK_SELECT_GROUP_ID, "5").putExtra(CustomerGroupListActivity.BACK_SELECT_GROUP_TITLE, "面料"));
        assertNotNull(text(activity, "面料"));

        activity.findViewById(R.id.llyLocation).performClick();
        ShadowActivity.IntentForResult location = shadow.getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), location.intent.getComponent().getClassName());
        CustomerDetailResponse.CustomerAdd add = new CustomerDetailResponse.CustomerAdd();
        add.title = "仓库";
        add.body = "杭州市";
        // The address is returned with position -1, and the form must then show its title 仓库.
        shadow.receiveResult(location.intent, Activity.RESULT_OK, new Intent().putExtra("customerAdd", add).putExtra("position", -1));
        settle(() -> text(activity, "仓库") != null);

        // The create call is served with a null body, and saving still finishes the form with
        // RESULT_OK.
        backend.serve(Constants.CUSTOMER_CREATE, null);
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.CUSTOMER_CREATE);
        assertEquals("王五", sent.field("Customer[customer_name]"));
        assertEquals("13800000003", sent.field("Customer[customer_phone]"));
        assertEquals("5", sent.field("Customer[groupId]"));
        // The address goes out in a single customer_add field whose text includes its body 杭州市.
        assertTrue(sent.field("Customer[customer_add]").contains("杭州市"));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    /** An existing customer goes to the update call under its id; a bad phone number is refused first. */
    @Test
    public void existingCustomerIsUpdatedAndABadPhoneIsRefused() throws Exception {
        // Only id, name and company are set, and the form fills its fields from this bean.
        CustomerDetailResponse.CustomersBean bean = new CustomerDetailResponse.CustomersBean();
        bean.id = "58";
        bean.customer_name = "李四";
        bean.customerCompanyId = "8";
        bean.customerCompanyName = "华美纺织";
        final CustomerEditActivity activity = Robolectric.buildActivity(CustomerEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerEditActivity.class).putExtra(CustomerEditActivity.EXTRA_BEAN, bean))
                .setup().get();
        assertEquals("李四", ((EditText) activity.findViewById(R.id.etTrueName)).getText().toString());
        assertNotNull(text(activity, "华美纺织"));
        assertNotNull(text(activity, "不可选分组"));

        // 12345 is refused with a toast and the form stays open, so no update is sent for it.
        type(activity, R.id.etPhoneNum, "12345");
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.etPhoneNum, "13800000002");
        backend.serve(Constants.CUSTOMER_UPDATE, null);
        // More than a second passes before save is clicked again. That is longer than the
        // double-tap guards noted in CustomerTestViews, so this click is not dropped as a repeat.
        Thread.sleep(1100);
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.CUSTOMER_UPDATE);
        // The update names customer 58 and keeps company 8 from the bean, while the create call
        // stays unused.
        assertEquals("58", sent.field("Customer[id]"));
        assertEquals("8", sent.field("Customer[customerCompanyId]"));
        assertNull(backend.last(Constants.CUSTOMER_CREATE));
    }
}
