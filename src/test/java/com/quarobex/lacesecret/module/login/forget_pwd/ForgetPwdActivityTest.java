/*
 * Opens ForgetPwdActivity through the sign-in screen's entries, so it gets the same intent the app
 * sends. The forgotten-password entry shows the password fields, and the quick sign-in entry hides
 * them. The first test walks a reset: phone check, code request with its countdown, mismatched
 * passwords, then the reset request. The second signs in with phone and code through the encrypted
 * login request.
 */
package com.quarobex.lacesecret.module.login.forget_pwd;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.login.LoginActivityTest;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.utils.AESUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private ForgetPwdActivity openFromLogin(int entry) {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(entry).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The sign-in screen is destroyed once its intent is taken, because this class has no
        // tearDown of its own to close it.
        LoginActivityTest.closeAll();
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    private static void type(ForgetPwdActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A reset code is asked for the phone, then the new password goes out and the screen closes. */
    @Test
    public void passwordResetSendsCodeRequestAndNewPassword() throws Exception {
        // Both requests are served with a null payload before the screen opens.
        backend.serve(Constants.verify_code, null);
        backend.serve(Constants.FORGET_PASS, null);
        final ForgetPwdActivity screen = openFromLogin(R.id.login_forgetpwd_text);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pwdLayout).getVisibility());
        // A seven-digit number is refused locally with a toast.
        type(screen, R.id.et_phonenum, "1380013");
        screen.findViewById(R.id.btn_get_verify_code).performClick();
        assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_phonenum, "13800138000");
        final Button codeButton = screen.findViewById(R.id.btn_get_verify_code);
        codeButton.performClick();
        // The button text starting with "59" shows the countdown has begun after the code request
        // went out.
        TestBackend.await(() -> codeButton.getText().toString().startsWith("59"));
        BackendStandIn.Recorded codeRequest = backend.last(Constants.verify_code);
        // The code request carries the phone as p, "forgot" as m and "1" as t.
        assertEquals("13800138000", codeRequest.field("p"));
        assertEquals("forgot", codeRequest.field("m"));
        assertEquals("1", codeRequest.field("t"));

        type(screen, R.id.et_verify_code, "4321");
        type(screen, R.id.et_account_pass, "new-pass");
        // "new-pas" is one character short of "new-pass", and the mismatch is caught before any
        // reset request.
        type(screen, R.id.et_confirm_password, "new-pas");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次填写密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.FORGET_PASS));

        type(screen, R.id.et_confirm_password, "new-pass");
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the reset is answered.
        TestBackend.await(screen::isFinishing);
        BackendStandIn.Recorded reset = backend.last(Constants.FORGET_PASS);
        // The reset is sent as form fields with bracketed names.
        assertEquals("13800138000", reset.field("ChatUser[user_phonenum]"));
        assertEquals("4321", reset.field("verifycode"));
        assertEquals("new-pass", reset.field("ChatUser[user_password]"));
    }

    /** Quick sign-in sends phone and code, stores the user the backend answers and opens main. */
    @Test
    public void quickSignInWithCodeOpensMain() throws Exception {
        // This login answer has only st and user, without the fields the password sign-in answer
        // carried.
        backend.serve(Constants.login, "{\"st\":\"st-2\",\"user\":{\"userId\":\"u8\",\"userName\":\"13800138000\","
                + "\"userAttributes\":{\"companyId\":\"c3\",\"companyName\":\"花边行\"}}}");
        final ForgetPwdActivity screen = openFromLogin(R.id.login_verify);
        assertEquals(View.GONE, screen.findViewById(R.id.pwdLayout).getVisibility());
        type(screen, R.id.et_phonenum, "13800138000");
        type(screen, R.id.et_verify_code, "9876");
        screen.findViewById(R.id.btn_submit).performClick();
        TestBackend.await(screen::isFinishing);

        // Quick sign-in uses the login endpoint with the same encryption, sending the code in
        // place of the password.
        Map<?, ?> sent = new Gson().fromJson(AESUtils.decrypt(backend.last(Constants.login).field("data"), "YOUR_AES_KEY_16B"), Map.class);
        assertEquals("13800138000", sent.get("username"));
        assertEquals("9876", sent.get("password"));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtil.getInstance().getLogin());
        assertEquals("花边行", SPUtil.getInstance().getCompanyName());
    }
}
