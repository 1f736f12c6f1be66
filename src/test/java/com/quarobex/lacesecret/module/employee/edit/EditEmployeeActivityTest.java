/*
 * Robolectric tests for the employee edit form in both of its modes: editing an employee reached
 * from the detail screen, and adding a new one. Each test primes replies on a backend started in
 * setUp, drives the form through its views, presses the top-right text to save, and then reads the
 * request recorded for the save endpoint. Results between screens are passed by hand: the started
 * intent is taken from the caller's queue, and the level picker's result intent is handed back to
 * the form with receiveResult. The last test checks that a password mismatch shows a dialog and
 * stops the save before any request is sent.
 */
package com.quarobex.lacesecret.module.employee.edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.employee.detail.EmployeeDetailActivity;
import com.quarobex.lacesecret.module.employee.detail.EmployeeDetailActivityTest;
import com.quarobex.lacesecret.module.employee.level.SelectEmployeeLevelActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditEmployeeActivityTest {
    /**
     * A new backend comes from setUp for each test. serve primes a reply for an endpoint, and last
     * returns the newest recorded request to it, or null if none was sent; the refusal test relies
     * on that null.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Replaces the whole content of the EditText with that id. The cast throws if the id belongs
     * to another kind of view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills every field a new account needs except the level. Only the repeated password varies,
     * so passing anything other than "abc123" makes the two passwords differ.
     */
    private static void fillNewEmployee(Activity activity, String rePassword) {
        type(activity, R.id.etUserName, "lisi");
        type(activity, R.id.etPassWord, "abc123");
        type(activity, R.id.etRePassWord, rePassword);
        type(activity, R.id.etTrueName, "李四");
        type(activity, R.id.etPhoneNum, "13900000000");
    }

    /** 编辑 on the detail opens the form filled in; saving sends the changed fields and closes. */
    @Test
    public void editedEmployeeIsSaved() throws Exception {
        // The detail screen loads employee 5 from this reply. The form is then opened from that
        // screen rather than built by hand, so it gets exactly the extras the detail passes.
        backend.serve(Constants.GET_EMPLOYEE_DETAIL, String.format(EmployeeDetailActivityTest.DETAIL, "99"));
        final Activity detail = Robolectric.buildActivity(EmployeeDetailActivity.class,
                new Intent().putExtra(EmployeeDetailActivity.EXTRA_EMPLOYEE_ID, "5")).setup().get();
        // Waits for the detail to show 张三 before tapping 编辑, because the form is filled from the
        // loaded employee, as the next assertions show.
        settle(() -> "张三".equals(((TextView) detail.findViewById(R.id.tvTrueName)).getText().toString()));
        detail.findViewById(R.id.tvTopRightText).performClick();
        // The detail starts the form for a result, so the intent is read from the for-result
        // queue, not from getNextStartedActivity.
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;

        final Activity edit = Robolectric.buildActivity(EditEmployeeActivity.class, open).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.etTrueName)).getText().toString());
        // In edit mode the password block is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.llyPwd).getVisibility());
        type(edit, R.id.etTrueName, "张三丰");
        edit.findViewById(R.id.tvTopRightText).performClick();

        // Saving is asynchronous; the form finishes only after the save has gone through.
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.EDIT_EMPLOYEE);
        assertEquals("5", sent.field("userId"));
        assertEquals("张三丰", sent.field("user_realname"));
        // Role 3 and department 1 were never typed, so they must come from the loaded employee. A
        // save that sent only the edited name would fail here.
        assertEquals("3", sent.field("role_id"));
        assertEquals("1", sent.field("department_id"));
        // The form closes with RESULT_OK, which the detail screen receives through
        // onActivityResult.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** A new employee is sent with the level picked on the level screen. */
    @Test
    public void newEmployeeIsAddedWithThePickedLevel() throws Exception {
        // No intent extras, so the form opens in new-employee mode with empty fields.
        final Activity edit = Robolectric.buildActivity(EditEmployeeActivity.class).setup().get();
        fillNewEmployee(edit, "abc123");
        edit.findViewById(R.id.llyLevel).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(SelectEmployeeLevelActivity.class.getName(), pick.getComponent().getClassName());

        // The picker is built from the same intent the form started, as Android would build it.
        Activity level = Robolectric.buildActivity(SelectEmployeeLevelActivity.class, pick).setup().get();
        final RecyclerView list = level.findViewById(R.id.recyclerView);
        // Levels load asynchronously, so wait until the row is bound.
        settle(() -> text(list, "公司管理员") != null);
        rowOf(text(list, "公司管理员")).performClick();
        // Robolectric does not route results between activities, so the picker's result is handed
        // back to the form under the intent that started it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(level).getResultIntent());
        assertEquals("公司管理员", ((TextView) edit.findViewById(R.id.tvLevel)).getText().toString());

        edit.findViewById(R.id.tvTopRightText).performClick();
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.ADD_EMPLOYEE);
        assertEquals("lisi", sent.field("user_name"));
        assertEquals("abc123", sent.field("user_password"));
        assertEquals("李四", sent.field("user_realname"));
        // The picked 公司管理员 arrives as role 2. Department 0 is sent because no department was
        // picked.
        assertEquals("2", sent.field("role_id"));
        assertEquals("0", sent.field("department_id"));
    }

    /** Two different passwords are refused before anything is sent. */
    @Test
    public void differentPasswordsAreRefused() {
        Activity edit = Robolectric.buildActivity(EditEmployeeActivity.class).setup().get();
        // "abc124" against "abc123" in the password field.
        fillNewEmployee(edit, "abc124");
        edit.findViewById(R.id.tvTopRightText).performClick();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("两次输入的密码不一致", message.getText().toString());
        // A null here means the add endpoint got no request at all.
        assertNull(backend.last(Constants.ADD_EMPLOYEE));
        assertTrue(!edit.isFinishing());
    }
}
