/*
 * Exercises the start screen's three paths under Robolectric: the first-install guide, the
 * signed-in splash that asks HOME_START for login_mode after a delay, and a stored splash with a
 * countdown and a link. The long test also drives MainActivity, whose "/boot" request stores the
 * next splash in SPUtil and shows an upgrade dialog through QuavivioUtils.dialog, and the
 * following StartActivity shows what was stored. Time is advanced by idling the main looper, and
 * asynchronous backend answers are awaited with TestBackend.await.
 */
package com.quarobex.lacesecret.module.start;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.chat.core.ChatService;
import com.quarobex.lacesecret.module.login.LoginActivity;
import com.quarobex.lacesecret.module.main.MainActivity;
import com.quarobex.lacesecret.utils.QuavivioUtils;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Package-private and created again for every test.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The first start shows the guide once; its last page's start button opens sign-in. */
    @Test
    public void firstStartShowsTheGuideAndItsLastPageOpensLogin() {
        // Nothing is stored in SPUtil yet, so this start counts as the first install.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The start screen also starts ChatService.
        assertEquals(ChatService.class.getName(), shadowOf(start).getNextStartedService().getComponent().getClassName());
        // The flag is cleared on this start, so the guide appears only once.
        assertFalse(SPUtil.getInstance().getIsFirstInstall());
        // layout_2 holds the guide, and layout_1, checked in the next test, holds the splash.
        assertEquals(View.VISIBLE, start.findViewById(R.id.layout_2).getVisibility());
        ViewPager pager = start.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        View startButton = start.findViewById(R.id.iv_start);
        // The start button stays hidden until the last of the three pages.
        assertEquals(View.GONE, startButton.getVisibility());

        // Index 2 is the last page of 3, which reveals the button.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, startButton.getVisibility());
        startButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start screen finishes itself after launching sign-in.
        assertTrue(start.isFinishing());
    }

    /**
     * Signed in, the splash asks the backend for the start setting; login_mode 1 goes to main, whose
     * boot request stores the splash it is answered and offers the upgrade. The next start shows that
     * splash (its picture served by the backend) with its link and countdown, then goes on to main,
     * whose upgrade can't be closed and is downloaded on confirm.
     */
    @Test
    public void signedInStartOpensMainWhoseBootAnswerIsTheNextSplash() throws Exception {
        // Skips the guide and marks the user as signed in.
        SPUtil.getInstance().putIsFirstInstall(false);
        SPUtil.getInstance().putLogin(true);
        // login_mode 1 sends a signed-in user to main.
        backend.serve(Constants.HOME_START, "{\"login_mode\":1}");
        // HOME_INDEX, MINE_PAGE and GET_REMINDER_INFO are answered because main requests them on
        // setup.
        backend.serve(Constants.HOME_INDEX, "{\"edition\":\"1\"}");
        backend.serve(Constants.MINE_PAGE, "{\"user_realname\":\"张三\"}");
        backend.serve(Constants.GET_REMINDER_INFO, "{\"product_image_shear\":\"0\"}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7x5 PNG is encoded in memory, so the size of the decoded splash picture can identify
        // it later.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        backend.serveFile("/splash.png", png.toByteArray(), "image/png");
        // The boot answer holds a splash picture served by this backend, hash "h1", countdown "3",
        // a link at x 10 and y 20 with its text, and a closable upgrade.
        backend.serve("/boot", "{\"splash\":{\"downloadUrl\":\"http://127.0.0.1:" + backend.port() + "/splash.png\",\"hash\":\"h1\","
                + "\"countdown\":\"3\",\"link\":{\"x\":\"10\",\"y\":\"20\",\"text\":\"春季新品\",\"redirectUrl\":\"https://company.example/sale\"}},"
                + "\"upgrade\":{\"title\":\"发现新版本\",\"content\":\"修复了问题\",\"version\":\"2.1\",\"cancelBtnText\":\"以后再说\","
                + "\"confirmBtnText\":\"立即更新\",\"closable\":true}}");
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With no splash stored, the plain splash layout shows, and HOME_START has not been
        // requested yet.
        assertEquals(View.VISIBLE, start.findViewById(R.id.layout_1).getVisibility());
        assertNull(backend.last(Constants.HOME_START));

        // Idling 500 ms lets the delayed HOME_START request go out.
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertNotNull(backend.last(Constants.HOME_START));
        Intent toMain = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Main's first started activity is the runtime permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        TestBackend.await(() -> QuavivioUtils.dialog != null && QuavivioUtils.dialog.isShowing());
        BackendStandIn.Recorded boot = backend.last("/boot");
        assertEquals("", boot.field("sh"));
        // The boot request reports the host it was sent to.
        assertEquals("127.0.0.1", boot.field("domain"));
        // The boot answer's splash hash and countdown are stored for the next start.
        assertEquals("h1", SPUtil.getInstance().getHash());
        assertEquals("3", SPUtil.getInstance().getCountDown());
        assertEquals("发现新版本", ((TextView) QuavivioUtils.dialog.findViewById(R.id.tv_title)).getText().toString());
        // Version "2.1" is shown with a "V" prefix.
        assertEquals("V2.1", ((TextView) QuavivioUtils.dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复了问题", ((TextView) QuavivioUtils.dialog.findViewById(R.id.tv_message)).getText().toString());
        // A closable upgrade is dismissed by btn_no.
        QuavivioUtils.dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(QuavivioUtils.dialog.isShowing());

        // A second start finds the stored splash and shows the link text at once.
        StartActivity next = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(next);
        assertEquals("春季新品", ((TextView) next.findViewById(R.id.tv_text)).getText().toString());
        final ImageView picture = next.findViewById(R.id.iv_picture);
        // The picture is fetched and decoded asynchronously; a width of 7 identifies the served
        // image.
        TestBackend.await(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 7);
        assertEquals(5, ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
        TextView skip = next.findViewById(R.id.tv_next);
        // With countdown "3", the skip text reads "跳过2" right after start and "跳过1" after 1100 ms;
        // nothing is started before the countdown ends.
        assertEquals("跳过2", skip.getText().toString());
        shadowOf(next.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("跳过1", skip.getText().toString());
        assertNull(shadow.peekNextStartedActivity());

        // Tapping the picture opens the link's redirectUrl as the started intent's data.
        picture.performClick();
        assertEquals("https://company.example/sale", shadow.getNextStartedActivity().getDataString());
        // Three more seconds run out the countdown, and main is started.
        shadowOf(next.getMainLooper()).idleFor(Duration.ofSeconds(3));
        toMain = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        String apk = "http://127.0.0.1:" + backend.port() + "/lacemi-3.0.apk";
        // A second boot answer carries an upgrade that cannot be closed, with a download URL on
        // this backend.
        backend.serve("/boot", "{\"splash\":{\"hash\":\"h1\",\"countdown\":\"3\"},\"upgrade\":{\"title\":\"有新版本\","
                + "\"content\":\"新增报表\",\"version\":\"3.0\",\"confirmBtnText\":\"更新\",\"closable\":false,\"downloadUrl\":\"" + apk + "\"}}");
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        TestBackend.await(() -> QuavivioUtils.dialog.isShowing());
        assertEquals("有新版本", ((TextView) QuavivioUtils.dialog.findViewById(R.id.tv_title)).getText().toString());
        // A non-closable upgrade hides btn_no.
        assertEquals(View.GONE, QuavivioUtils.dialog.findViewById(R.id.btn_no).getVisibility());
        // Confirming dismisses the dialog and enqueues exactly one DownloadManager request for the
        // apk URL, saved under the public downloads directory.
        QuavivioUtils.dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(QuavivioUtils.dialog.isShowing());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(apk, shadowOf(request).getUri().toString());
        String downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        assertTrue(shadowOf(request).getDestination().getPath().startsWith(downloadsDir + "/"));
    }

    /** Any other login_mode sends even a signed-in user to the sign-in screen. */
    @Test
    public void otherLoginModeOpensLogin() throws Exception {
        SPUtil.getInstance().putIsFirstInstall(false);
        SPUtil.getInstance().putLogin(true);
        // Any value other than 1; 0 is used here.
        backend.serve(Constants.HOME_START, "{\"login_mode\":0}");
        final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Tapping tv_next moves on without idling the looper, and the HOME_START answer then
        // arrives asynchronously.
        start.findViewById(R.id.tv_next).performClick();
        TestBackend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash countdown waits while the screen is left (its link opened) and runs again on return. */
    @Test
    public void splashCountdownWaitsWhileTheScreenIsLeft() throws Exception {
        SPUtil.getInstance().putIsFirstInstall(false);
        // A splash URL that the backend does not serve; only the countdown's timing is under test.
        SPUtil.getInstance().putSplashImage("http://127.0.0.1:" + backend.port() + "/splash-left.png");
        SPUtil.getInstance().putCountDown("3");
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        // While paused, 4 seconds pass, more than the 3-second countdown, and no activity is
        // started.
        controller.pause();
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadow.peekNextStartedActivity());
        // After resume, 4 more seconds finish the countdown, and with no sign-in stored the login
        // screen opens.
        controller.resume();
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
