/*
 * Tests the tag library that lists tags by group. It requests category 5 with modular 1, shows
 * each group's title with its tag count and the tags under it, and opens EditTagActivity for a
 * tapped tag. Tapping TagByProduct sends a new list request for category 4.
 */
package com.quarobex.lacesecret.module.tag.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.tag.edit.EditTagActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TagMangerWithGroupActivityTest {

    /** The tag library lists customer tags by group; a tag opens its editor; 产品标签 reloads type 4. */
    @Test
    public void groupedTagsShowAndOpenTheirEditor() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Each group in this response carries its own tags, and each tag repeats its group id.
        backend.serve(Constants.GET_TAG_MANAGER_LIST, "[{\"tag_group_id\":\"1\",\"tag_group_title\":\"默认分组\","
                + "\"tags\":[{\"tag_id\":\"7\",\"tag_title\":\"老客户\",\"tag_group_id\":\"1\"}]}]");
        Activity activity = Robolectric.buildActivity(TagMangerWithGroupActivity.class).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        // The header shows the group's title followed by its tag count, which is 1 here.
        settle(() -> text(list, "老客户") != null && text(list, "默认分组（ 1 ）") != null);
        assertEquals("5", backend.last(Constants.GET_TAG_MANAGER_LIST).field("tag_category"));
        assertEquals("1", backend.last(Constants.GET_TAG_MANAGER_LIST).field("modular"));

        tap(rowOf(text(list, "老客户")));
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditTagActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the tapped tag's id and the current category as its type.
        assertEquals("7", edit.getStringExtra("EXTRA_TAG_ID"));
        assertEquals("5", edit.getStringExtra("EXTRA_TAG_TYPE"));

        // each switch sends its reload twice, on separate connections: wait for a type 4 one the tap sent
        int before = backend.requests().size();
        activity.findViewById(R.id.TagByProduct).performClick();
        // Only requests after the tap are scanned, and anyMatch is used instead of last, because
        // the duplicated reloads may arrive in either order.
        settle(() -> backend.requests().stream().skip(before).anyMatch(r -> Constants.GET_TAG_MANAGER_LIST.endsWith(r.path)
                && "4".equals(r.field("tag_category")) && "1".equals(r.field("modular"))));
    }
}
