/*
 * Robolectric test for the employee tag list. It opens the list for user 5 with type 3, checks the
 * request and the group header, removes a tag through the confirmation dialog, then switches to
 * product tags and waits for the reload. GROUPS is a package-private template that the tag library
 * test also formats.
 */
package com.quarobex.lacesecret.module.employee.tag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTagListActivityTest {
    /**
     * The %s sits after tag 31 inside the tags array. Pass "" for one tag, or a string starting
     * with a comma to add more.
     */
    static final String GROUPS = "[{\"tag_group_id\":\"1\",\"tag_group_title\":\"默认分组\",\"tags\":["
            + "{\"tag_id\":\"31\",\"tag_title\":\"重要客户\",\"permission_view\":\"可查看\"}%s]}]";

    /** The employee's customer tags are listed by group; 移除 takes a tag away after confirming. */
    @Test
    public void tagIsRemovedFromTheEmployee() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_EMPLOYEE_TAG_LIST, String.format(GROUPS, ""));
        final EmployeeTagListActivity activity = Robolectric.buildActivity(EmployeeTagListActivity.class,
                new Intent().putExtra("type", 3).putExtra("user_id", "5")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "重要客户") != null);
        // The tags are asked for with category 5, for user 5.
        assertEquals("5", backend.last(Constants.GET_EMPLOYEE_TAG_LIST).field("tag_category"));
        assertEquals("5", backend.last(Constants.GET_EMPLOYEE_TAG_LIST).field("user_id"));
        // The header shows the group title with its tag count, here 1.
        assertNotNull(text(list, "默认分组（ 1 ）"));

        text(list, "移除").performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The removal is sent only once the dialog is confirmed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> backend.last(Constants.GET_EMPLOYEE_TAG_UPDATE) != null);
        BackendStandIn.Recorded sent = backend.last(Constants.GET_EMPLOYEE_TAG_UPDATE);
        assertEquals("31", sent.field("tag_id"));
        // Operation 2 removes the tag.
        assertEquals("2", sent.field("operation"));
        assertEquals("5", sent.field("user_id"));

        // each switch sends its reload twice, on separate connections: wait for a type 4 one the tap sent
        int before = backend.requests().size();
        // Switches to product tags, which reload with category 4.
        activity.findViewById(R.id.TagByProduct).performClick();
        // The recorded path is matched as the endpoint constant's suffix, and only a reload for
        // category 4 and user 5 counts.
        settle(() -> backend.requests().stream().skip(before).anyMatch(r -> Constants.GET_EMPLOYEE_TAG_LIST.endsWith(r.path)
                && "4".equals(r.field("tag_category")) && "5".equals(r.field("user_id"))));
    }
}
