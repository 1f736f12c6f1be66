package com.quarobex.lacesecret.module.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.transaction.use.UseTestViews;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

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

    /** The value shown on the filter row titled label. */
    public static String tagsShown(Activity choose, String label) {
        return ((TextView) row(text(choose, label)).findViewById(R.id.tvValue)).getText().toString();
    }

    /** Taps the row titled label and comes back from the tag chooser with these tags, delivered as a parcel. */
    public static void pickTags(Activity choose, String label, TagFavoriteModel... tags) throws Exception {
        tap(row(text(choose, label)).findViewById(R.id.tvValue));
        ShadowActivity.IntentForResult opened = shadowOf(choose).getNextStartedActivityForResult();
        Intent picked = new Intent(opened.intent).putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", new ArrayList<>(Arrays.asList(tags)));
        Parcel parcel = Parcel.obtain();
        picked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(choose).receiveResult(opened.intent, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
