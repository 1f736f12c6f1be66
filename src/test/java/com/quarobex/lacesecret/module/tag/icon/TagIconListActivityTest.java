/*
 * Follows a tag's icon from the tag editor to the icon grid and back into the saved tag. The
 * editor starts the icon screen for a result. That same intent is used to build the icon screen,
 * the second icon is tapped and confirmed, and the chosen TagIconBean is fed back to the editor.
 * Saving the named tag then sends the icon's id.
 */
package com.quarobex.lacesecret.module.tag.icon;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TagIconBean;
import com.quarobex.lacesecret.module.tag.edit.EditTagActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagIconListActivityTest {

    /** The tag editor's icon opens the icon grid; the tapped icon comes back and is saved with the tag. */
    @Test
    public void pickedIconIsSavedWithTheTag() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The editor asks for the tag groups, so an empty list is served.
        backend.serve(Constants.TAG_GROUP_LIST, "[]");
        backend.serve(Constants.GET_TAG_ICON_LIST, "[{\"id\":\"3\",\"tagImageListUrl\":\"/a.png\"},{\"id\":\"4\",\"tagImageListUrl\":\"/b.png\"}]");
        backend.serve(Constants.ADD_TAG, "{}");
        Activity editor = Robolectric.buildActivity(EditTagActivity.class,
                new Intent().putExtra(EditTagActivity.EXTRA_TAG_TYPE, "4")).setup().get();
        editor.findViewById(R.id.llyTagLogo).performClick();
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(TagIconListActivity.class.getName(), open.getComponent().getClassName());

        // Building the icon screen from the editor's own intent makes it see exactly what the
        // editor sent.
        Activity icons = Robolectric.buildActivity(TagIconListActivity.class, open).setup().get();
        RecyclerView grid = icons.findViewById(R.id.recyclerView);
        // Adapter position 1 is the second served icon, whose id is 4, and the test waits until
        // that item has a view.
        settle(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The confirm button returns the tapped icon under EXTRA_CURRENT_CHECK.
        icons.findViewById(R.id.tvTopRightConfirm).performClick();
        Intent picked = shadowOf(icons).getResultIntent();
        assertEquals("4", ((TagIconBean) picked.getParcelableExtra(TagIconListActivity.EXTRA_CURRENT_CHECK)).id);

        // This hands the icon screen's result to the editor as if it had finished, using the same
        // request intent.
        shadowOf(editor).receiveResult(open, Activity.RESULT_OK, picked);
        ((EditText) editor.findViewById(R.id.etName)).setText("蕾丝");
        tap(editor.findViewById(R.id.btnSave));
        settle(() -> backend.last(Constants.ADD_TAG) != null);
        // The saved tag carries the picked icon's id, not its position: position 1 maps to id 4.
        assertEquals("4", backend.last(Constants.ADD_TAG).field("tag_image_id"));
    }
}
