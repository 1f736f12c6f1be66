/*
 * Drives the password-change screen from the my-info edit screen in two modes: user password
 * through btnPassword, and text report password through the report-password dialog. setUp opens a
 * new edit screen for each test. Each test then starts the screen from the intent the edit screen
 * launched for a result, fills the three fields and taps 保存 through save. Finally it reads what
 * the backend recorded for the matching endpoint.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private BackendStandIn backend;
    /**
     * MyInfoEditActivityTest.open opens this before each test, and it also checks that the
     * prefilled name is 张三.
     */
    private MyInfoEditActivity edit;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        edit = MyInfoEditActivityTest.open(backend);
    }

    /**
     * All three fields are set on every call, so a later save replaces the earlier values instead
     * of keeping any of them.
     */
    private static void save(ChangePasswordActivity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.et_account_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        text(screen.findViewById(R.id.topBar), "保存").performClick();
    }

    /** 修改用户密码 sends the old and new password; the screen closes on success. */
    @Test
    public void changesUserPassword() throws Exception {
        tap(edit.findViewById(R.id.btnPassword));
        // getNextStartedActivityForResult takes the recorded intent off the queue. The report test
        // uses peek instead, which leaves the intent in place.
        ChangePasswordActivity screen = start(shadowOf(edit).getNextStartedActivityForResult().intent);
        assertEquals("修改用户密码", screen.topBar.getText());
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());

        // The new and confirm values differ, so the screen shows the mismatch toast and sends
        // nothing; no UPADATA_PASSWORD request is recorded.
        save(screen, "old123", "new456", "new789");
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.UPADATA_PASSWORD));

        save(screen, "old123", "new456", "new456");
        // The test waits for the screen to finish before it reads the recorded request.
        settle(screen::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.UPADATA_PASSWORD);
        assertEquals("old123", sent.field("oldPass"));
        assertEquals("new456", sent.field("newPass"));
        // On this user-password path the test expects password_type "0".
        assertEquals("0", sent.field("password_type"));
    }

    /** A text report password is sent with the user password, and the edit screen shows its new type. */
    @Test
    public void setsTextReportPassword() throws Exception {
        tap(edit.findViewById(R.id.btnReportPassword));
        // The report-password button opens a dialog. Its 文字密码 entry starts ChangePasswordActivity
        // in report mode, titled 修改报表密码.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文字密码").performClick();
        Intent intent = shadowOf(edit).peekNextStartedActivityForResult().intent;
        ChangePasswordActivity screen = start(intent);
        assertEquals("修改报表密码", screen.topBar.getText());

        // In report mode the first field holds the login password and is sent as user_password;
        // the new value 8888 goes out as report_password with report_password_type 0.
        save(screen, "login1", "8888", "8888");
        settle(screen::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.UPADATA_REPORT_PASSWORD);
        assertEquals("login1", sent.field("user_password"));
        assertEquals("8888", sent.field("report_password"));
        assertEquals("0", sent.field("report_password_type"));
        // handBack passes the finished screen's result to the edit screen, which then shows 文本密码
        // as the report password type.
        PersonalTab.handBack(screen, edit);
        assertEquals("文本密码", ((TextView) edit.findViewById(R.id.tvReportPsd)).getText().toString());
    }
}
