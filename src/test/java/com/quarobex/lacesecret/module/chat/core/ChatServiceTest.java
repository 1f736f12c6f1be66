package com.quarobex.lacesecret.module.chat.core;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.chat.TestChatServer;
import com.quarobex.lacesecret.module.chat.db.ChatDaoManager;
import com.quarobex.lacesecret.module.chat.event.EventLoginResult;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.jivesoftware.smack.ReconnectionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    BackendStandIn backend;
    ServiceController<ChatService> service;
    /**
     * Thread-safe lists, because POST-mode subscribers run on whichever thread posts the event
     * while the test thread reads them.
     */
    final List<EventLoginResult> results = new CopyOnWriteArrayList<>();
    final List<Integer> states = new CopyOnWriteArrayList<>();

    @Subscriber(mode = ThreadMode.POST)
    public void onLoginResult(EventLoginResult result) {
        results.add(result);
    }

    @Subscriber(mode = ThreadMode.POST)
    public void onConnectState(ConnectState state) {
        states.add(state.state);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Registers account u501, matching the userId the login answer below returns.
        TestChatServer.start("u501");
        // the chat service that the launcher starts
        service = Robolectric.buildService(ChatService.class).create();
        // Registered before any sign-in starts, so the first login result is collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        service.destroy();
        // SmackManager and ChatDaoManager are reached statically, so logging both out keeps a
        // connection or session from carrying into the next test.
        SmackManager.getInstance().logout();
        ChatDaoManager.logout();
    }

    private LoginActivity signIn() throws Exception {
        String answer = "{\"isDebug\":1,\"________\":1,\"st\":\"st-1\",\"user\":{\"userId\":\"u501\",\"userName\":\"li\",\"userDisplayName\":\"李四\","
                + "\"userAttributes\":{\"edition\":\"0\",\"companyId\":\"c9\"}}}";
        // The login payload is a JSON string nested under data, so Gson writes it as an escaped
        // string value, not an object.
        backend.serve(Constants.login, new Gson().toJson(Collections.singletonMap("data", answer)));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Consumes the permission request started on launch, so the next started activity seen
        // later is the one sign-in opens.
        shadowOf(login).getNextStartedActivity(); // its storage permission request
        ((EditText) login.findViewById(R.id.et_username)).setText("li");
        ((EditText) login.findViewById(R.id.etro_password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.ckb_privacy)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** With chat shown, sign-in also signs in to the chat server with the user id; then main opens. */
    @Test
    public void signInSignsInToTheChatServerThenOpensMain() throws Exception {
        final LoginActivity login = signIn();
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.get(0).getLoginResult().isSuccess());
        assertEquals("u501", results.get(0).getLoginResult().getUser().getId());
        assertEquals(ConnectState.CONNECTED, SmackManager.connectState);
    }

    /** An unreachable chat server gives an empty result: sign-in stays and says so. */
    @Test
    public void unreachableChatServerKeepsSignInOpenWithAnAlert() throws Exception {
        String port = Constants.WEI_PORT;
        // WEI_PORT is static; pointing it at 5299, where the test server (on 5222) does not
        // listen, makes the chat connection refused.
        Constants.WEI_PORT = "5299";
        try {
            final LoginActivity login = signIn();
            TestBackend.await(() -> {
                Dialog alert = ShadowDialog.getLatestDialog();
                TextView message = alert == null ? null : (TextView) alert.findViewById(android.R.id.message);
                return message != null && "登录失败，请重试".equals(message.getText().toString());
            });
            assertNull(shadowOf(login).peekNextStartedActivity());
            assertTrue(SmackManager.connectResult, SmackManager.connectResult.contains("Connection refused"));
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests with the unused
            // port.
            Constants.WEI_PORT = port;
        }
    }

    /** After the server goes away and comes back the connection is made again and the user signed in again. */
    @Test
    public void reconnectsAndSignsInAgainWhenTheServerComesBack() throws Exception {
        // Smack's static reconnection defaults, set before sign-in so the connection it creates
        // retries every second at a fixed delay.
        ReconnectionManager.setDefaultReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.FIXED_DELAY);
        ReconnectionManager.setDefaultFixedDelay(1);
        signIn();
        TestBackend.await(() -> results.size() == 1);

        TestChatServer.stop();
        // Stopping the server drops the connection; the wait ends once the chat code reports it is
        // trying again.
        TestBackend.await(() -> states.contains(ConnectState.RECONNECTING));
        TestChatServer.start();
        // A second login result arrives only after reconnecting, so a count of 2 marks the
        // repeated sign-in.
        TestBackend.await(() -> results.size() == 2);

        assertTrue(states.contains(ConnectState.CLOSED));
        assertTrue(states.contains(ConnectState.RECONNECT_SUCCESSFUL));
        assertTrue(results.get(1).getLoginResult().isSuccess());
    }
}
