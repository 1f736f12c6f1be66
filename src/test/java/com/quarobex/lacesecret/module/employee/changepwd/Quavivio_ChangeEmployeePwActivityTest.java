/*
 * Tests Quavivio_ChangeEmployeePwActivity opened along its real path. setUp loads
 * EmployeeDetailActivity for employee 5 with the shared DETAIL data at status 99, taps
 * btnResetPwd, and builds the password screen from the intent that tap recorded. That way the
 * employee's id and name arrive exactly as the detail screen sends them. save fills both password
 * fields and taps tv_save. One test checks the UPDATE_EMPLOYEE_PASS request; the other checks the
 * length rule that stops it.
 */
package com.quarobex.lacesecret.module.employee.changepwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.employee.detail.EmployeeDetailActivity;
import com.quarobex.lacesecret.module.employee.detail.EmployeeDetailActivityTest;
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
public class Quavivio_ChangeEmployeePwActivityTest {
    private BackendStandIn backend;
    private Activity activity;

    /** Opens the screen the way 重置密码 on the employee detail does. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Status 99 is used because a disabled account (97) hides btnResetPwd, as
        // EmployeeDetailActivityTest shows.
        backend.serve(Constants.GET_EMPLOYEE_DETAIL, String.format(EmployeeDetailActivityTest.DETAIL, "99"));
        final Activity detail = Robolectric.buildActivity(EmployeeDetailActivity.class,
                new Intent().putExtra(EmployeeDetailActivity.EXTRA_EMPLOYEE_ID, "5")).setup().get();
        // The button is tapped only after the detail has loaded, so the name it passes on is
        // filled in.
        settle(() -> "张三".equals(((TextView) detail.findViewById(R.id.tvTrueName)).getText().toString()));
        detail.findViewById(R.id.btnResetPwd).performClick();
        activity = Robolectric.buildActivity(Quavivio_ChangeEmployeePwActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The name shown here came through the intent from the detail screen.
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * Sets both fields before the save tap, since the tap reads them together.
     */
    private void save(String password, String confirm) {
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText(confirm);
        activity.findViewById(R.id.tv_save).performClick();
    }

    /** The new login password is sent for the employee and the screen closes. */
    @Test
    public void newPasswordIsSent() throws Exception {
        save("abc123", "abc123");
        // The screen closes once the request is answered, so isFinishing marks that it was sent.
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.UPDATE_EMPLOYEE_PASS);
        // The id is the one the detail screen passed on, not one given in this test.
        assertEquals("5", sent.field("userId"));
        assertEquals("abc123", sent.field("newPass"));
        // password_type "0" is what goes with the login password.
        assertEquals("0", sent.field("password_type"));
    }

    /** A login password under 6 characters is refused. */
    @Test
    public void shortPasswordIsRefused() {
        save("abc", "abc");
        // The refusal shows as a toast and no request is recorded, so the length check runs before
        // anything is sent.
        assertEquals("密码限制为6-20位", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.UPDATE_EMPLOYEE_PASS));
    }
}
