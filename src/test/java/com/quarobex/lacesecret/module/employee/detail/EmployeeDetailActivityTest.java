/*
 * Tests EmployeeDetailActivity for employee 5. DETAIL is a format string whose one placeholder is
 * the status, and the password test shares it. open serves that record, builds the screen and
 * waits for the name. Tests check the shown fields, that 账号禁用 sends SET_USER_STATUS with 97 and
 * reloads, and that an account at status 97 sends 99 from the same button. The last checks that a
 * refusal shows its message and closes the screen.
 */
package com.quarobex.lacesecret.module.employee.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class EmployeeDetailActivityTest {
    /**
     * The record has no email or work time fields, which the first test expects to show as 暂无 and
     * 未设置; customer_permission "1" is expected to show as 可查阅所有客户.
     */
    public static final String DETAIL = "{\"user_id\":\"5\",\"user_name\":\"zhangsan\",\"user_realname\":\"张三\",\"user_phonenum\":\"13800000000\","
            + "\"role_id\":\"3\",\"role_text\":\"普通员工\",\"department_id\":\"1\",\"department_name\":\"销售部\","
            + "\"customer_permission\":\"1\",\"status\":\"%s\",\"utime\":\"2024-05-02\"}";

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * The answer is scripted before the screen is built, so the first load already gets it.
     */
    private Activity open(String status) throws Exception {
        backend.serve(Constants.GET_EMPLOYEE_DETAIL, String.format(DETAIL, status));
        final Activity activity = Robolectric.buildActivity(EmployeeDetailActivity.class,
                new Intent().putExtra(EmployeeDetailActivity.EXTRA_EMPLOYEE_ID, "5")).setup().get();
        settle(() -> "张三".equals(text(activity, R.id.tvTrueName)));
        // The request names the employee as userId, taken from the intent extra.
        assertEquals("5", backend.last(Constants.GET_EMPLOYEE_DETAIL).field("userId"));
        return activity;
    }

    /**
     * Reads a TextView's text by id; it takes the place of UseTestViews.text, which this file does
     * not import.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The detail shows the employee; 账号禁用 disables the account and loads it again. */
    @Test
    public void detailIsShownAndTheAccountCanBeDisabled() throws Exception {
        Activity activity = open("99");
        assertEquals("暂无", text(activity, R.id.tvEmail));
        assertEquals("销售部", text(activity, R.id.tvDepartment));
        assertEquals("未设置", text(activity, R.id.tvWorkTime));
        assertEquals("可查阅所有客户", text(activity, R.id.tvCustomer));

        // The next load answers status 97, so the reload after the status change shows the
        // disabled state.
        backend.serve(Constants.GET_EMPLOYEE_DETAIL, String.format(DETAIL, "97"));
        activity.findViewById(R.id.btnDisableAccount).performClick();
        // The button text turning to 重新启用 shows that the reload has finished.
        settle(() -> "重新启用".equals(text(activity, R.id.btnDisableAccount)));
        assertEquals("97", backend.last(Constants.SET_USER_STATUS).field("status"));
        assertEquals("5", backend.last(Constants.SET_USER_STATUS).field("userId"));
        // A disabled account hides the reset password button.
        assertEquals(View.GONE, activity.findViewById(R.id.btnResetPwd).getVisibility());
        // The tip is built from the record's utime.
        assertEquals("该账号已于2024-05-02被禁用", text(activity, R.id.tvTips));
    }

    /** A disabled account is enabled again with status 99. */
    @Test
    public void disabledAccountIsEnabledAgain() throws Exception {
        Activity activity = open("97");
        activity.findViewById(R.id.btnDisableAccount).performClick();
        settle(() -> backend.last(Constants.SET_USER_STATUS) != null);
        // The same button sends 99 when the loaded status is 97.
        assertEquals("99", backend.last(Constants.SET_USER_STATUS).field("status"));
    }

    /** A refusal for want of rights shows its message and closes the screen. */
    @Test
    public void aRefusalShowsItsMessageAndClosesTheScreen() throws Exception {
        // Code 2255 marks the refusal; its message is what the toast shows.
        backend.serveRaw(Constants.GET_EMPLOYEE_DETAIL, "{\"success\":false,\"code\":2255,\"message\":\"无权限\",\"value\":null}");
        final Activity activity = Robolectric.buildActivity(EmployeeDetailActivity.class,
                new Intent().putExtra(EmployeeDetailActivity.EXTRA_EMPLOYEE_ID, "5")).setup().get();
        // The screen closes on its own after the refusal.
        settle(activity::isFinishing);
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
    }
}
