package com.quarobex.lacesecret.module.report;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarobex.lacesecret.TestBackend;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the report screens: find a shown text, wait while frames run. */
public final class ReportViews {
    private ReportViews() {
    }

    /** The TextView under view that shows exactly text, or null. */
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

    /** The TextView under view that shows exactly text on screen, or null (rebound rows keep hidden text). */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shown(View view, String text) {
        return shownText(view, text) != null;
    }

    /** Clicks the nearest view holding view (itself included) that has a click listener. */
    public static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** As TestBackend.await, letting the main looper's clock run so layouts happen. */
    public static void settle(final Callable<Boolean> done) throws Exception {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    /** Clicks once the app's double-tap guards (0.6 s) have run out. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(650);
        view.performClick();
    }
}
