/*
 * Checks that LoginActivity receives an EventLoginResult posted on the default simple EventBus
 * from another thread. The failure alert is shown once the main looper runs. After the screen is
 * destroyed, the same event shows nothing.
 */
package com.quarobex.lacesecret.module.login;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.chat.event.EventLoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityEventBusTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * The chat service posts its login result from a background thread; the sign-in screen gets it
     * on the main thread while it is registered, and no longer after it is destroyed.
     */
    @Test
    public void failedChatLoginPostedFromBackgroundShowsAlertUntilDestroyed() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        postFromBackground(new EventLoginResult());
        // Idling the main looper runs the delivery that the background post queued for the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("登录失败，请重试", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        // Destroying the screen must end its registration, and resetting the dialog record means a
        // null below proves no new alert.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        postFromBackground(new EventLoginResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * join makes the post finish before the caller idles the looper, so the delivery is already
     * queued.
     */
    private static void postFromBackground(final Object event) throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
        thread.start();
        thread.join();
    }
}
