/*
 * Robolectric tests for the rights screen reached from the employee detail's 权限分配. Each test
 * serves one rule-info reply, starts the screen with the detail's extras, and waits for the list
 * adapter to fill. The shared helper then taps the product-library row. The tests check what the
 * save sends to the update endpoint, that a value is kept as loaded, and that an administrator's
 * rights stay locked.
 */
package com.quarobex.lacesecret.module.employee.role;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.RoleSettingBean;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoleSettingActivityTest {
    /**
     * A new backend comes from setUp for each test.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Opens the screen as the employee detail's 权限分配 does and taps the first row (产品库). */
    private Activity openAndTapProductModule(String roleId) throws Exception {
        // The reply holds only the role and the two product rights, both 1. Every other right is
        // absent, so any value sent for it comes from the screen's own default.
        backend.serve(Constants.GET_RULE_INFO, "{\"role_id\":\"" + roleId + "\",\"product_modular\":\"1\",\"product_modular_delete\":\"1\"}");
        // canEdit true and modular 1 are the extras the employee detail passes.
        Intent start = new Intent().putExtra("employeeId", "5").putExtra("canEdit", true).putExtra("modular", "1");
        Activity activity = Robolectric.buildActivity(RoleSettingActivity.class, start).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // Rows are built after the reply arrives, so wait for a non-empty adapter.
        settle(() -> list.getAdapter().getCount() > 0);
        assertEquals("5", backend.last(Constants.GET_RULE_INFO).field("user_id"));
        assertEquals("产品库模块权限", ((RoleSettingBean) list.getAdapter().getItem(0)).title);
        // Emulates a tap on row 0 by passing a view for that row, its position and an id of 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return activity;
    }

    /** Unchecking a module unchecks its rights too; 保存 sends every right and closes. */
    @Test
    public void uncheckedModuleIsSavedWithItsRights() throws Exception {
        // Role 3 is not an administrator, so the tap unchecks the product module.
        Activity activity = openAndTapProductModule("3");
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);

        BackendStandIn.Recorded sent = backend.last(Constants.UPDATE_RULE_INFO);
        assertEquals("5", sent.field("user_id"));
        assertEquals("0", sent.field("product_modular"));
        // The delete right was 1 when loaded and is sent as 0 because unchecking the module clears
        // its rights too.
        assertEquals("0", sent.field("product_modular_delete"));
        // customer_modular was absent from the reply and is still sent, as 0. The save sends every
        // right, not only the changed ones.
        assertEquals("0", sent.field("customer_modular"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The watermark right is shown and saved as the employee has it, apart from the confidential-use right. */
    @Test
    public void watermarkRightKeepsItsOwnValue() throws Exception {
        // Watermark 1 and confidential use 0 differ, so a save that copied one right into the
        // other would fail one of the two assertions below.
        backend.serve(Constants.GET_RULE_INFO, "{\"role_id\":\"3\",\"product_watermark\":\"1\",\"product_confidential_use\":\"0\"}");
        Intent start = new Intent().putExtra("employeeId", "5").putExtra("canEdit", true).putExtra("modular", "1");
        Activity activity = Robolectric.buildActivity(RoleSettingActivity.class, start).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        settle(() -> list.getAdapter().getCount() > 0);
        // Saves without touching any row, so both values must go out exactly as loaded.
        activity.findViewById(R.id.tvTopRightText).performClick();
        settle(activity::isFinishing);

        BackendStandIn.Recorded sent = backend.last(Constants.UPDATE_RULE_INFO);
        assertEquals("1", sent.field("product_watermark"));
        assertEquals("0", sent.field("product_confidential_use"));
    }

    /** An administrator's rights can't be changed. */
    @Test
    public void administratorsRightsAreLocked() throws Exception {
        // Role 2 makes the employee an administrator; the tap in the helper raises the dialog.
        Activity activity = openAndTapProductModule("2");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("此员工为管理员，如果要修改权限，请降为普通员工", message.getText().toString());
        ListView list = activity.findViewById(R.id.listView);
        // The product row stays checked after the tap.
        assertTrue(((RoleSettingBean) list.getAdapter().getItem(0)).checked);
        // Nothing was saved, so the update endpoint has no recorded request.
        assertNull(backend.last(Constants.UPDATE_RULE_INFO));
    }
}
