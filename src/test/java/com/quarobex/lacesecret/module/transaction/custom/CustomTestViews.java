package com.quarobex.lacesecret.module.transaction.custom;

import android.app.Activity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: following a screen to the one it opens and back. */
public final class CustomTestViews {
    private CustomTestViews() {
    }

    /** Opens, as the system would, the screen that from last started for a result. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that opened it. */
    public static void back(Activity to, Activity finished) {
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
