/*
 * Drives AddTransactionPicActivity's photo button into the image selector, picks within a limit of
 * two, and feeds the selector's result back. It then answers the follow-up dialog and checks that
 * the screen finishes with the picked paths and the originals flag set. The find helper locates
 * views by type and, optionally, by text in a view tree, for screens whose ids the test doesn't
 * use.
 */
package com.quarobex.lacesecret.module.pic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.PersonalTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTransactionPicActivityTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh backend and image store, so the three images added below
        // are the only ones the picker sees.
        TestBackend.start();
    }

    /**
     * Gallery: the picker lists the media store's images and keeps to the "max" limit; the
     * AlertView that follows reports "是" as position 0, which returns the paths as originals.
     */
    @Test
    public void galleryPicksUpToMaxAndAlertViewChoiceIsReturned() throws Exception {
        // Added as c, b, a, so a is newest; the expected result (a, b) relies on the picker
        // listing newest first.
        String c = PersonalTab.addImage("c.jpg"), b = PersonalTab.addImage("b.jpg"), a = PersonalTab.addImage("a.jpg");

        Activity activity = Robolectric.buildActivity(AddTransactionPicActivity.class,
                new Intent().putExtra(AddTransactionPicActivity.KEY_MAX, 2)).setup().get();
        activity.findViewById(R.id.addPicPhoto).performClick();
        // Unlike a peek, this takes the intent off the queue; the same intent is reused below as
        // the request being answered.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the very intent the screen sent, so it carries the limit of 2
        // set through KEY_MAX.
        Activity picker = Robolectric.buildActivity(ImageSelectorActivity.class, pick.intent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        // Three taps against a limit of two: only the first two (a and b) end up selected, as the
        // "(2/2)" label below shows.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        // The confirm label counts selected over allowed, so "完成(2/2)" exists only if exactly two
        // were kept.
        find(picker.getWindow().getDecorView(), TextView.class, "完成(2/2)").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Runs the main-thread work posted by the result handler, without which the dialog isn't
        // shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        find(alert.getWindow().getDecorView(), TextView.class, "是").performClick();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isCheckOrigin", false));
        assertEquals(Arrays.asList(a, b), result.getStringArrayListExtra(ImageSelector.SELECT_RESULT));
    }

    /** The first view of the type (with the text, if given) in the tree, depth first. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // With a null text, any view of the type matches; otherwise the view's text must equal it
        // exactly.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Depth first, children in index order, so the first match in that order wins; for example
        // a GridView nested inside the decor view is found before any later sibling.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        // Null when nothing in the subtree matches, which lets the caller's loop move on to the
        // next child.
        return null;
    }
}
