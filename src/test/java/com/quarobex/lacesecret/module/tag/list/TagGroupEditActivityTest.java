/*
 * Tests the screen that creates or edits a tag group. For a new group, saving is refused with a
 * toast until a name is given. The tags come from SelectCustomerTagActivity, which is opened with
 * a limit of 8, and the save sends the category, title and tag ids, then finishes with RESULT_OK.
 * For an existing group whose details request gets no served answer, neither saving nor adding
 * tags does anything.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.customer.list.SelectCustomerTagActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagGroupEditActivityTest {

    /** A new customer tag group needs a name; its tags come from the tag picker and are saved with it. */
    @Test
    public void newGroupIsSavedWithPickedTags() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.TAG_GROUP_ADD, "{}");
        // No group_id is given, so the screen works on a new group in category 5.
        Activity activity = Robolectric.buildActivity(TagGroupEditActivity.class,
                new Intent().putExtra("tag_category", "5")).setup().get();
        // The name is still empty, so the save is refused before any request is sent.
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("请先填写组名！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.TAG_GROUP_ADD));

        activity.findViewById(R.id.tvAddUser).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectCustomerTagActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is told to allow at most 8 tags, and a missing extra would read as 0 here.
        assertEquals(8, pick.getIntExtra("EXTRA_MAX_NUM", 0));
        TagFavoriteModel tag = new TagFavoriteModel();
        tag.tag_id = "7";
        tag.tag_title = "老客户";
        ArrayList<TagFavoriteModel> picked = new ArrayList<>();
        picked.add(tag);
        // The picker's reply is simulated, holding tag 7 under EXTRA_SELECTED_TAGS.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", picked));
        // The picked tag is awaited in the gvEmployee grid before saving, so the save sees it.
        settle(() -> text(activity.findViewById(R.id.gvEmployee), "老客户") != null);

        ((EditText) activity.findViewById(R.id.et_name)).setText("重点");
        activity.findViewById(R.id.tvTopRightText).performClick();
        // The screen finishes only after the add succeeds, so waiting on isFinishing also waits
        // for the request.
        settle(activity::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.TAG_GROUP_ADD);
        assertEquals("5", sent.field("tag_category"));
        assertEquals("重点", sent.field("tag_group_title"));
        // With a single picked tag, tag_ids is just its id.
        assertEquals("7", sent.field("tag_ids"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A group whose details did not come is neither saved nor given tags, and the screen stays. */
    @Test
    public void groupWithoutItsDetailsIsNotSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // A group_id marks an existing group, and nothing is served for TAG_GROUP_INFO.
        Activity activity = Robolectric.buildActivity(TagGroupEditActivity.class,
                new Intent().putExtra("group_id", "3")).setup().get();
        // The test waits until the details have been requested, so the taps below happen after
        // that attempt.
        settle(() -> backend.last(Constants.TAG_GROUP_INFO) != null);
        ((EditText) activity.findViewById(R.id.et_name)).setText("重点");
        activity.findViewById(R.id.tvTopRightText).performClick();
        activity.findViewById(R.id.tvAddUser).performClick();
        // Even with a name typed, no update is sent, and no picker is started.
        assertNull(backend.last(Constants.TAG_GROUP_UPDATE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
