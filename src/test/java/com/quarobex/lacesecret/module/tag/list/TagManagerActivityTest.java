/*
 * Tests the tag management screen. Its first tab lists the tags of category 5 with their
 * descriptions. 删除 deletes the row's tag and reloads the tab. The top bar's add button opens an
 * ActionSheet, and the tapped entry decides the type passed to EditTagActivity. A helper searches
 * a dialog's views for a text.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.tag.edit.EditTagActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagManagerActivityTest {

    /**
     * JUnit makes a fresh instance for each test, and setUp fills this field before each one.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Both tests get the same single tag, with a description that the first test waits for.
        backend.serve(Constants.GET_TAG_MANAGER_LIST, "[{\"tag_id\":\"7\",\"tag_title\":\"老客户\",\"tag_desc\":\"三年以上\"}]");
    }

    /** The first tab lists customer tags; 删除 deletes the row's tag and the tab reloads. */
    @Test
    public void tabTagsShowAndDeleteReloads() throws Exception {
        Activity activity = Robolectric.buildActivity(TagManagerActivity.class).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "老客户") != null && text(list, "三年以上") != null);
        // The screen is started without extras, so category 5 for the first tab is the screen's
        // own choice.
        assertEquals("5", backend.last(Constants.GET_TAG_MANAGER_LIST).field("tag_category"));

        backend.serve(Constants.TAG_DELETE, "{}");
        // Same pattern as the group list: two new requests, the delete and then the reload at
        // index loads + 1.
        int loads = backend.requests().size();
        text(list, "删除").performClick();
        settle(() -> backend.requests().size() >= loads + 2);
        assertEquals("7", backend.last(Constants.TAG_DELETE).field("tagId"));
        assertTrue(Constants.GET_TAG_MANAGER_LIST.endsWith(backend.requests().get(loads + 1).path));
    }

    /** The add button's ActionSheet hands back the tapped index, which picks the tag type. */
    @Test
    public void addSheetOpensEditorForTheTappedTagType() {
        Activity activity = Robolectric.buildActivity(TagManagerActivity.class).setup().get();
        ((TopBar) activity.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        // Posted work on the main looper is run so the sheet dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's entries are searched for by text inside the dialog's decor view.
        findText(sheet.getWindow().getDecorView(), "产品标签").performClick();

        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditTagActivity.class.getName(), next.getComponent().getClassName());
        // Tapping 产品标签 yields type "4" in the editor's EXTRA_TAG_TYPE.
        assertEquals("4", next.getStringExtra("EXTRA_TAG_TYPE"));
    }

    /**
     * Searches depth-first in child order and returns the first view whose whole text equals the
     * given text, or null when none does, so a partial match never counts.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
