package com.quarobex.lacesecret.module.customer;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacesecret.module.transaction.use.UseTestViews;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the customer and company screens: find a shown text, its row, tap it. */
public final class CustomerTestViews {
    private CustomerTestViews() {
    }

    public static TextView text(Activity activity, String text) {
        return UseTestViews.text(activity.getWindow().getDecorView(), text);
    }

    /** The list row (direct child of a RecyclerView) that holds view. */
    public static View row(View view) {
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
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
