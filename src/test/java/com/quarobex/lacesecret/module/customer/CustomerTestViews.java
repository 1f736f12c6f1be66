package com.quarobex.lacesecret.module.customer;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarobex.lacesecret.TestBackend;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the customer and company screens: find a shown text, wait while frames run. */
public final class CustomerTestViews {
    private CustomerTestViews() {
    }

    /** The view (or the nearest clickable parent of the TextView) that shows text, or null. */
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

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The list row (direct child of a RecyclerView) that holds view. */
    public static View row(View view) {
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** As TestBackend.await, also letting the main looper's clock run so layouts and frames happen. */
    public static void settle(final Callable<Boolean> done) throws Exception {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    /**
     * Clicks after the app's double-tap guards (0.6 s / 0.8 s) have run out, then lets a smooth
     * scroll that the click asked for start (LinearLayoutManagerWithScrollTop waits 0.3 s).
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
