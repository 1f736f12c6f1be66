/*
 * Robolectric test for the tag library screen as the employee tag list opens it. It loads the
 * employee's tags, presses the top bar's first right button, and builds the library from the
 * intent that button started. Tapping a tag that is only in the library is then checked to send an
 * add request for employee 5.
 */
package com.quarobex.lacesecret.module.employee.tag;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTagEditActivityTest {

    /** The add button of the employee's tag list opens the tag library; a tapped tag is added. */
    @Test
    public void tappedLibraryTagIsAdded() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // An empty insertion leaves the employee with the single tag 31, 重要客户.
        backend.serve(Constants.GET_EMPLOYEE_TAG_LIST, String.format(EmployeeTagListActivityTest.GROUPS, ""));
        final Activity tags = Robolectric.buildActivity(EmployeeTagListActivity.class,
                new Intent().putExtra("user_id", "5")).setup().get();
        settle(() -> text(tags.findViewById(R.id.recyclerView), "重要客户") != null);
        ((TopBar) tags.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        // The first right button of the top bar starts the library for a result.
        Intent open = shadowOf(tags).getNextStartedActivityForResult().intent;
        assertEquals(EmployeeTagEditActivity.class.getName(), open.getComponent().getClassName());

        // The insertion begins with a comma so tag 32, 新客户, joins the same tags array after tag
        // 31.
        backend.serve(Constants.GET_TAG_MANAGER_LIST, String.format(EmployeeTagListActivityTest.GROUPS,
                ",{\"tag_id\":\"32\",\"tag_title\":\"新客户\"}"));
        // Built from the intent the list started, so it gets the list's user_id of 5.
        Activity library = Robolectric.buildActivity(EmployeeTagEditActivity.class, open).setup().get();
        final RecyclerView list = library.findViewById(R.id.recyclerView);
        settle(() -> text(list, "新客户") != null);
        // The library asks for tag category 5.
        assertEquals("5", backend.last(Constants.GET_TAG_MANAGER_LIST).field("tag_category"));

        // The tap sends the add at once, with no confirmation dialog, unlike removal on the list
        // screen.
        rowOf(text(list, "新客户")).performClick();
        settle(() -> backend.last(Constants.GET_EMPLOYEE_TAG_UPDATE) != null);
        BackendStandIn.Recorded sent = backend.last(Constants.GET_EMPLOYEE_TAG_UPDATE);
        assertEquals("32", sent.field("tag_id"));
        // Operation 1 adds a tag; removal sends 2.
        assertEquals("1", sent.field("operation"));
        assertEquals("5", sent.field("user_id"));
        assertEquals("5", sent.field("tag_category"));
    }
}
