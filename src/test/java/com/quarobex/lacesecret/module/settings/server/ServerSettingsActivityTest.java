/*
 * Tests the server settings screen, reached from the login screen. On confirm it checks the typed
 * server with a version request. If the check succeeds, it stores domain, ports and scheme, then
 * shows a dialog. Confirming the dialog starts killSelfService, which after a short delay launches
 * StartActivity. If the server can't be reached, a toast is shown and the stored settings stay as
 * they were.
 */
package com.quarobex.lacesecret.module.settings.server;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.killSelfService;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.login.LoginActivityTest;
import com.quarobex.lacesecret.module.start.StartActivity;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingsActivityTest {
    /**
     * Set in setUp; the stored port is expected to stay at backend.port() when nothing new is
     * saved.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Opens login, takes the intent its server link starts, closes the login screens, then builds
     * the settings activity from that intent, the same path a user would take.
     */
    private ServerSettingsActivity openFromLogin() {
        LoginActivity login = LoginActivityTest.open();
        login.findViewById(R.id.tv_server).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        LoginActivityTest.closeAll();
        return Robolectric.buildActivity(ServerSettingsActivity.class, intent).setup().get();
    }

    /** A server that answers the check is stored as the backend's address, and the app restarts. */
    @Test
    public void checkedServerIsStoredAndTheAppRestarts() throws Exception {
        // A prior domain is stored so the screen can be seen to prefill it.
        SPUtil.getInstance().putServerDomain("old.example");
        final ServerSettingsActivity settings = openFromLogin();
        assertEquals("old.example", settings.etDomain.getText().toString());
        settings.etDomain.setText("127.0.0. 1");
        settings.etPort.setText(String.valueOf(backend.port()));
        settings.etWeiPort.setText("5223");
        settings.btnConfirm.performClick();
        // The dialog appears only once the check has finished, so the stored values can be read
        // after it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The check goes to /v1/index/version with is_check "1".
        assertEquals("1", backend.last("/v1/index/version").field("is_check"));
        assertEquals("127.0.0.1", SPUtil.getInstance().getServerDomain());
        assertEquals(String.valueOf(backend.port()), SPUtil.getInstance().getServerPort());
        assertEquals("5223", SPUtil.getInstance().getWeiPort());
        assertEquals("http://", SPUtil.getInstance().getHttp());
        assertTrue(SPUtil.getInstance().getDomain().contains("127.0.0.1"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click's work start the service.
        shadowOf(settings.getMainLooper()).idle();
        Intent restart = shadowOf(settings).getNextStartedService();
        assertEquals(killSelfService.class.getName(), restart.getComponent().getClassName());
        // The service is created and started by hand with the captured intent, since Robolectric
        // doesn't run started services on its own.
        killSelfService service = Robolectric.buildService(killSelfService.class, restart).create().startCommand(0, 1).get();
        // Ten milliseconds of looper time is enough for the service's delayed launch to run.
        shadowOf(service.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent launched = shadowOf(service).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals(StartActivity.class.getName(), launched.getComponent().getClassName());
    }

    /** A server that can't be reached is refused and nothing is stored. */
    @Test
    public void unreachableServerIsRefused() throws Exception {
        int closed;
        // Binds port 0 to get a free port, then closes the socket, so nothing listens there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ServerSettingsActivity settings = openFromLogin();
        settings.etDomain.setText("127.0.0.1");
        settings.etPort.setText(String.valueOf(closed));
        settings.btnConfirm.performClick();
        // Refusal shows as this toast once the request to the closed port fails.
        TestBackend.await(() -> "服务器域名或端口不正确！".equals(ShadowToast.getTextOfLatestToast()));
        // The port is still the backend's, so nothing from the refused attempt was stored.
        assertEquals(String.valueOf(backend.port()), SPUtil.getInstance().getServerPort());
        assertEquals("http://", SPUtil.getInstance().getHttp());
    }
}
