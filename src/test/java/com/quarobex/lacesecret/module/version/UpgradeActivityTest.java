/*
 * Exercises the app upgrade flow against a local backend. setUp starts the backend and stores a
 * logged-in state before each test. In the first test, MainActivity, opened as if coming from
 * login, receives a HOME_INDEX answer with code 3281 whose extra.requestUrl points at /boot. The
 * upgrade object served there fills UpgradeActivity's title, version, closable layout and download
 * URL. The static flag QuavivioUtils.isUpgradingisUpgrading is expected to be set while the
 * upgrade screen is pending and cleared once it is dismissed. The second test points the download
 * at an unreachable port and checks that the progress dialog closes.
 */
package com.quarobex.lacesecret.module.version;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    /**
     * Set in setUp and shared by the test that serves answers and reads the request log.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Logged in before MainActivity is built, so the home request is made as a signed-in user.
        SPUtil.getInstance().putLogin(true);
    }

    /** The next activity started by name (started intents are one queue for all activities). */
    private static Intent nextWithComponent(final MainActivity main) throws Exception {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the match back out of the await.
        final Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so intents without a
            // component are consumed and dropped while polling continues.
            if (next != null && next.getComponent() != null) started[0] = next;
            return started[0] != null;
        });
        return started[0];
    }

    /** An answer with code 3281 makes the app ask its boot address for the new version and show it. */
    @Test
    public void upgradeAnswerOpensTheUpgradeScreenWhichDownloadsTheNewVersion() throws Exception {
        // URLs in the answers are built from the backend's own port, so the boot request and the
        // download both reach this same backend.
        String base = "http://127.0.0.1:" + backend.port() + "/";
        backend.serveRaw(Constants.HOME_INDEX, "{\"success\":false,\"code\":3281,\"message\":\"\",\"value\":null,"
                + "\"extra\":{\"requestUrl\":\"" + base + "boot\"}}");
        backend.serve("/boot", "{\"upgrade\":{\"title\":\"发现新版本\",\"content\":\"修复了问题\",\"version\":\"2.1\","
                + "\"cancelBtnText\":\"以后再说\",\"confirmBtnText\":\"立即更新\",\"closable\":true,\"downloadUrl\":\"" + base + "lacemi.apk\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFromLogin", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent upgrade = nextWithComponent(main);
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The flag must already be set by the time the upgrade intent has been started.
        assertTrue(QuavivioUtils.isUpgradingisUpgrading);

        // The screen is built from the captured intent, so it sees exactly the extras MainActivity
        // put there.
        final UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, upgrade).setup().get();
        assertEquals("发现新版本", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Version "2.1" from the boot answer is shown with a "V" prefix.
        assertEquals("V2.1", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        // closable true shows the closable frame and hides the other one.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_closable).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_no_closable).getVisibility());

        screen.findViewById(R.id.btn_yes).performClick();
        final Intent[] install = new Intent[1];
        // Only a VIEW intent counts as the install request; any other started activity is consumed
        // and skipped.
        TestBackend.await(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("GET", backend.last("/lacemi.apk").method);
        // The downloaded file is handed on with the APK MIME type, so the system installer can
        // open it.
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        screen.findViewById(R.id.btn_no).performClick();
        assertTrue(screen.isFinishing());
        // Dismissing clears the flag, so a later upgrade answer can raise it again.
        assertFalse(QuavivioUtils.isUpgradingisUpgrading);
    }

    /** A download that fails closes its progress, so the screen can be used again. */
    @Test
    public void failedDownloadClosesItsProgress() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class)
                .putExtra("title", "发现新版本").putExtra("url", "http://127.0.0.1:1/lacemi.apk");
        final UpgradeActivity screen = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_yes).performClick();
        // The latest dialog right after the tap is the download's progress dialog.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestBackend.await(() -> !progress.isShowing());
    }
}
