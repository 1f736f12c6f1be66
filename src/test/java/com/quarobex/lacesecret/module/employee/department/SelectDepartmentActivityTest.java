/*
 * Tests SelectDepartmentActivity with a two-level department list: 销售部 with pid 0, and 华东区 under
 * it with pid 1. setUp waits until the child is shown. One test checks that an extra 无部门 entry
 * exists and that tapping a sub-department returns it as a parcelable result. The other adds a
 * sub-department through the dialog, then checks the ADD_DEPARTMENT request and that the list is
 * fetched a second time.
 */
package com.quarobex.lacesecret.module.employee.department;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EmployeeBean;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectDepartmentActivityTest {
    private BackendStandIn backend;
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // department_pid links each child to its parent's department_id; the 销售部 entry has pid 0.
        backend.serve(Constants.GET_DEPARTMENT_LIST, "[{\"department_id\":\"1\",\"department_name\":\"销售部\",\"department_pid\":\"0\"},"
                + "{\"department_id\":\"2\",\"department_name\":\"华东区\",\"department_pid\":\"1\"}]");
        activity = Robolectric.buildActivity(SelectDepartmentActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The list loads asynchronously; the child's name appearing shows the tree was built.
        settle(() -> text(list, "华东区") != null);
    }

    /** Sub-departments are listed under their department; tapping one returns it. */
    @Test
    public void tappedSubDepartmentIsReturned() {
        // 无部门 is not in the answer, so the screen adds it itself.
        assertNotNull(text(list, "无部门"));
        text(list, "华东区").performClick();

        // The tap sets the result at once, so no wait is needed before reading it.
        EmployeeBean.DepartmentsBean picked = shadowOf(activity).getResultIntent().getParcelableExtra(SelectDepartmentActivity.EXTRA_SELECT_BEAN);
        assertEquals("2", picked.department_id);
        assertEquals("华东区", picked.department_name);
    }

    /** A department added under 销售部 is sent with its parent, then the list is loaded again. */
    @Test
    public void addedSubDepartmentIsSentWithItsParent() throws Exception {
        // The entry tapped belongs to 销售部, as the pid 1 check below requires.
        text(list, "+ 添加子部门").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText("华南区");
        // The positive button sends the typed name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        settle(() -> backend.last(Constants.ADD_DEPARTMENT) != null);
        assertEquals("华南区", backend.last(Constants.ADD_DEPARTMENT).field("department_name"));
        // The parent's id 1 goes as department_pid.
        assertEquals("1", backend.last(Constants.ADD_DEPARTMENT).field("department_pid"));
        // Two matching requests, setUp's load plus one more, show that the list was reloaded after
        // the add.
        settle(() -> backend.requests().stream().filter(r -> r.path.endsWith("department-list")).count() == 2);
    }
}
