package com.quarobex.lacesecret.module.transaction.use;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarobex.lacesecret.TestBackend;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: find the TextView showing a text; wait for a condition while frames run. */
public final class UseTestViews {
    private UseTestViews() {
    }

    public static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks after the app's double-tap guard (CommonUtil.isFastClick, 0.6 s) has run out. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(700);
        view.performClick();
    }

    /** As TestBackend.await, also letting the main looper's clock run so layouts and frames happen. */
    public static void settle(final Callable<Boolean> done) throws Exception {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }
}
