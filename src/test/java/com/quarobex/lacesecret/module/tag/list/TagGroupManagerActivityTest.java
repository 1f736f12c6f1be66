/*
 * Tests the tag group list of one category. The groups load for the category given in the intent.
 * 编辑 opens TagGroupEditActivity with the group's id, and 删除, once confirmed with 继续, deletes the
 * group, after which the list is requested again.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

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
public class TagGroupManagerActivityTest {

    /** The category's groups are listed; 编辑 opens the group, 删除 asks and deletes it, then the list reloads. */
    @Test
    public void groupsShowAndOneIsDeleted() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.TAG_GROUP_LIST, "[{\"tag_group_id\":\"3\",\"tag_group_title\":\"默认分组\"}]");
        Activity activity = Robolectric.buildActivity(TagGroupManagerActivity.class,
                new Intent().putExtra("tag_category", "4")).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "默认分组") != null);
        // The category from the intent, "4", is passed through on the list request.
        assertEquals("4", backend.last(Constants.TAG_GROUP_LIST).field("tag_category"));

        text(list, "编辑").performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TagGroupEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is told which group to open through the group_id extra.
        assertEquals("3", edit.getStringExtra("group_id"));

        // The delete answer is served only now, and the request count is taken just before the
        // tap.
        backend.serve(Constants.TAG_GROUP_DELETE, "{}");
        int sent = backend.requests().size();
        text(list, "删除").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete is sent only after 继续 is tapped in the confirmation dialog.
        text(confirm.getWindow().getDecorView(), "继续").performClick();
        // Two more requests are expected: the delete, then the reload. If sent were 2, the delete
        // would sit at index 2 and the reload at index 3.
        settle(() -> backend.requests().size() >= sent + 2);
        assertEquals("3", backend.last(Constants.TAG_GROUP_DELETE).field("tag_group_id"));
        // Index sent + 1 being the list path proves that the reload follows the delete.
        assertTrue(Constants.TAG_GROUP_LIST.endsWith(backend.requests().get(sent + 1).path));
    }
}
