/*
 * Covers two mail flows reached from the login screen: resetting a forgotten password with a
 * mailed code, and setting a verification mail when sign-in answers with code 3226. setUp builds
 * the login screen and fills its username and password. The username carries over to the reset
 * screen, and the password is used for the sign-in in the second test. Each flow first checks that
 * a refused input sends nothing, then completes and counts two requests to its endpoint.
 */
package com.quarobex.lacesecret.module.personal.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.quarobex.lacesecret.module.personal.PersonalTab;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    private BackendStandIn backend;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.etro_password)).setText("secret1");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** 忘记密码 on the login screen: a code is mailed (then a resend countdown), and the new password is set. */
    @Test
    public void resetsPasswordByMailedCode() throws Exception {
        login.findViewById(R.id.tvForgetPassword).performClick();
        FindPasswordActivity screen = start(PersonalTab.nextScreen(login));
        // The intent taken from the login screen carries the typed username as its username extra.
        assertEquals("zhangsan", screen.getIntent().getStringExtra("username"));
        tap(screen.tvSend);
        // An empty mail field is refused before any request is made, so FIND_PASSWORD has no
        // record yet.
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.FIND_PASSWORD));

        type(screen, R.id.etRegistrationEmail, "zs@example.com");
        tap(screen.tvSend);
        // After the code is sent, tvSended becomes visible and tvSend is hidden in its place.
        settle(() -> screen.tvSended.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.tvSend.getVisibility());

        type(screen, R.id.etEmailCode, "4321");
        type(screen, R.id.etNewPassword, "abc");
        type(screen, R.id.etConfirmPassword, "abc");
        screen.btnSave.performClick();
        // abc has three characters, below the 6-20 length rule, so the save is refused with a
        // toast. abc123 has six and passes.
        assertEquals("密码长度不能小于6大于20", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etNewPassword, "abc123");
        type(screen, R.id.etConfirmPassword, "abc123");
        screen.btnSave.performClick();
        settle(screen::isFinishing);
        // The two FIND_PASSWORD requests are the code send and the password save. The filter
        // matches when the constant's value ends with the recorded path.
        assertEquals(2, backend.requests().stream().filter(r -> Constants.FIND_PASSWORD.endsWith(r.path)).count());
    }

    /** Sign-in code 3226 opens 设置验证邮箱: the registration code is fetched, then the mail is saved. */
    @Test
    public void setsVerificationMail() throws Exception {
        // The sign-in reply is served as a whole envelope with success false and code 3226. The
        // login screen answers it by opening the verification mail screen.
        backend.serveRaw(Constants.login, "{\"success\":false,\"code\":3226,\"message\":\"请设置验证邮箱\",\"value\":null}");
        backend.serve(Constants.FIND_PASSWORD_SET, "{\"data\":\"\"}");
        ((CheckBox) login.findViewById(R.id.ckb_privacy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        // The next screen starts only after the sign-in reply arrives, so the test polls for its
        // intent. It stores the intent in a one-slot array because a lambda cannot assign to a
        // captured local.
        settle(() -> (next[0] = PersonalTab.nextScreen(login)) != null);
        FindPasswordSetActivity screen = start(next[0]);
        // The screen requests FIND_PASSWORD_SET once when it opens; this is the first of the two
        // requests counted at the end.
        settle(() -> backend.last(Constants.FIND_PASSWORD_SET) != null);
        assertEquals("设置验证邮箱", screen.topBar.getText());

        type(screen, R.id.etRegistrationEmail, "zs@example.com");
        screen.btnSave.performClick();
        // A mail without a registration code is refused. With 4321 typed, the save goes through
        // and the screen finishes.
        assertEquals("注册码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.etEmailCode, "4321");
        screen.btnSave.performClick();
        settle(screen::isFinishing);
        assertEquals(2, backend.requests().stream().filter(r -> Constants.FIND_PASSWORD_SET.endsWith(r.path)).count());
    }
}
