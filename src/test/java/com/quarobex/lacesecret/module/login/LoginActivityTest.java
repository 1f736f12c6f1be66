/*
 * Exercises LoginActivity through encrypted password sign-in, local input checks, a refused
 * sign-in, and the entries to other screens. open() and closeAll() are public and also used by
 * ForgetPwdActivityTest. Every screen that open() builds is kept in a static list and destroyed by
 * closeAll, which tearDown runs after each test. fill opens a fresh screen and types the inputs
 * into it.
 */
package com.quarobex.lacesecret.module.login;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.login.forget_pwd.ForgetPwdActivity;
import com.quarobex.lacesecret.module.login.register.RegisterActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.module.settings.server.ServerSettingsActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.utils.AESUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Sign-in screens opened by a test; closed after it, so none stays registered on the event bus. */
    private static final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    /** The sign-in screen as the start opens it, past its storage permission request. */
    public static LoginActivity open() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        LoginActivity login = controller.get();
        // Consuming the permission request here means that later reads see only the starts caused
        // by the test's own clicks.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        return login;
    }

    public static void closeAll() {
        for (ActivityController<LoginActivity> controller : opened) {
            // The pause, stop and destroy order runs the lifecycle in order, ending with destroy,
            // so a screen does not stay registered on the event bus.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private LoginActivity fill(String user, String password, boolean agreed) {
        LoginActivity login = open();
        login.et_username.setText(user);
        login.etro_password.setText(password);
        login.ckb_privacy.setChecked(agreed);
        return login;
    }

    /** The account and password go out encrypted; the user the backend answers is stored and main opens. */
    @Test
    public void passwordSignInStoresTheUserAndOpensMain() throws Exception {
        // The answer is a JSON text that becomes the value of a "data" field.
        String answer = "{\"isDebug\":1,\"________\":1,\"st\":\"st-1\",\"user\":{\"userId\":\"u7\",\"userName\":\"zhang\","
                + "\"userDisplayName\":\"张三\",\"userAttributes\":{\"edition\":\"1\",\"companyId\":\"c9\",\"companyName\":\"蕾丝厂\"}}}";
        // Gson wraps the answer text as {"data":"..."}, so the user record arrives as a JSON
        // string inside JSON.
        backend.serve(Constants.login, new Gson().toJson(Collections.singletonMap("data", answer)));
        final LoginActivity login = fill("zhang", "secret1", true);
        login.tv_login.performClick();
        // The wait peeks without consuming, so the main start is still available below.
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        // The request's "data" field is decrypted with AESUtils and the literal key, then parsed
        // into a Map to read the fields that were sent.
        Map<?, ?> sent = new Gson().fromJson(AESUtils.decrypt(backend.last(Constants.login).field("data"), "YOUR_AES_KEY_16B"), Map.class);
        assertEquals("zhang", sent.get("username"));
        assertEquals("secret1", sent.get("password"));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isFromLogin", false));
        assertTrue(SPUtil.getInstance().getLogin());
        assertEquals("u7", SPUtil.getInstance().getUserId());
        assertEquals("蕾丝厂", SPUtil.getInstance().getCompanyName());
        // The signed-in name is added to the stored account list.
        assertTrue(SPUtil.getInstance().getAccounts().contains("zhang"));
    }

    /** Empty fields and an unticked privacy box stop the sign-in before any request. */
    @Test
    public void missingInputOrPrivacyConsentSendsNothing() {
        // An empty password is refused first; the second fill opens a new screen with the privacy
        // box unticked.
        fill("zhang", "", true).tv_login.performClick();
        assertEquals("用户名密码不能为空", ShadowToast.getTextOfLatestToast());
        fill("zhang", "secret1", false).tv_login.performClick();
        assertEquals("请阅读并同意《隐私政策》", ShadowToast.getTextOfLatestToast());
        // A null here covers both attempts: neither recorded a login request.
        assertNull(backend.last(Constants.login));
    }

    /** A refused sign-in shows the backend's message; code 3227 offers the password recovery link. */
    @Test
    public void refusedSignInShowsTheMessageAndTheRecoveryLink() throws Exception {
        // serveRaw sends this body as it is, a failure with code 3227 and a message.
        backend.serveRaw(Constants.login, "{\"success\":false,\"code\":3227,\"message\":\"密码错误次数过多\",\"value\":null}");
        final LoginActivity login = fill("zhang", "wrong", true);
        login.tv_login.performClick();
        TestBackend.await(() -> "密码错误次数过多".equals(ShadowToast.getTextOfLatestToast()));
        // Code 3227 makes the forgotten-password link visible.
        assertEquals(View.VISIBLE, login.tvForgetPassword.getVisibility());
        // The login flag stays false after a refusal.
        assertEquals(false, SPUtil.getInstance().getLogin());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /** The server setting, register, forgotten password and quick sign-in entries open their screens. */
    @Test
    public void entriesOpenTheirScreens() {
        LoginActivity login = open();
        ShadowActivity shadow = shadowOf(login);
        login.tv_server.performClick();
        assertEquals(ServerSettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.login_register_text).performClick();
        Intent register = shadow.getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        login.findViewById(R.id.login_forgetpwd_text).performClick();
        Intent forget = shadow.getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forget.getComponent().getClassName());
        login.findViewById(R.id.login_verify).performClick();
        // The quick sign-in entry starts a screen with "flag" true, which ForgetPwdActivity uses
        // to hide the password fields.
        assertTrue(shadow.getNextStartedActivity().getBooleanExtra("flag", false));

        RegisterActivity registerScreen = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        // The register intent from the sign-in screen builds a screen that holds the
        // registerFragment container.
        assertTrue(registerScreen.findViewById(R.id.registerFragment) != null);
    }
}
