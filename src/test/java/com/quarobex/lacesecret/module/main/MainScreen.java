package com.quarobex.lacesecret.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen as sign-in opens it, once its tab pages are built and have loaded. */
public final class MainScreen {

    private MainScreen() {
    }

    /** Serves homeIndex as the home settings (and what the personal tab asks for), then opens main. */
    public static MainActivity open(final BackendStandIn backend, String homeIndex) throws Exception {
        backend.serve(Constants.HOME_INDEX, homeIndex);
        backend.serve(Constants.MINE_PAGE, "{\"user_realname\":\"张三\",\"company_shortname\":\"花边厂\"}");
        backend.serve(Constants.GET_REMINDER_INFO, "{\"product_image_shear\":\"0\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFromLogin", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        TestBackend.await(() -> main.adapter != null && backend.last(Constants.GET_REMINDER_INFO) != null && !busy());
        settle();
        return main;
    }

    /** Runs the main looper for a moment, so that answers still on their way land in this test. */
    public static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 300;
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return System.currentTimeMillis() > end && !busy();
        });
    }

    private static boolean busy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }
}
