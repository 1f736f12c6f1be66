/*
 * Exercises the report group list in two modes. Opened plainly, the top bar's first right button
 * brings up a dialog; its title and note are sent as a new group, and the list loads again. Opened
 * with a report detail extra, a 未分组 row is put first. Tapping a group then sends the report's id
 * with that group's id and finishes with RESULT_OK. Both tests share a backend that serves one
 * group, 销售 with id 3.
 */
package com.quarobex.lacesecret.module.report.settings.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingsListActivityTest {

    /**
     * Created fresh for each test by setUp, so served answers don't leak between tests.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Initial list: one group, 销售 (id 3).
        backend.serve(Constants.GET_GROUPS, "[{\"report_forms_group_id\":\"3\",\"report_forms_group_title\":\"销售\"}]");
    }

    /** A group added with a title and a note is sent, and the list is loaded again. */
    @Test
    public void anAddedGroupIsSentAndTheListReloads() throws Exception {
        backend.serve(Constants.ADD_GROUP, null);
        GroupSettingsListActivity groups = Robolectric.buildActivity(GroupSettingsListActivity.class).setup().get();
        final RecyclerView rows = groups.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "销售") != null);

        ((View) ((TopBar) groups.findViewById(R.id.topBar)).getRightBtnList().get(0)).performClick();
        // The add button opens an AlertDialog, so the newest shown dialog is the one to fill.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText("采购");
        ((EditText) dialog.findViewById(R.id.etDepartmentName1)).setText("原料");
        // Served before confirming, so the reload that follows the add returns the new group 采购.
        backend.serve(Constants.GET_GROUPS, "[{\"report_forms_group_id\":\"3\",\"report_forms_group_title\":\"销售\"},"
                + "{\"report_forms_group_id\":\"5\",\"report_forms_group_title\":\"采购\"}]");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Seeing 采购 in the rows shows the list was fetched again after the add.
        settle(() -> text(rows, "采购") != null);
        // The first field of the dialog becomes the title.
        assertEquals("采购", backend.last(Constants.ADD_GROUP).field("report_forms_group_title"));
        // The second field becomes the notes.
        assertEquals("原料", backend.last(Constants.ADD_GROUP).field("report_forms_group_notes"));
    }

    /** Opened for one report, the list offers 未分组 first and a tapped group takes the report. */
    @Test
    public void aTappedGroupTakesTheReport() throws Exception {
        backend.serve(Constants.REPORT_FORMS_UPDATE, null);
        // Only the report id is set; that is all the update needs to carry here.
        ReportFormDetailResponse detail = new ReportFormDetailResponse();
        detail.report_forms_id = "7";
        final GroupSettingsListActivity groups = Robolectric.buildActivity(GroupSettingsListActivity.class,
                new Intent().putExtra(GroupSettingsListActivity.EXTRA_REPORT_DETAIL, detail)).setup().get();
        final RecyclerView rows = groups.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "销售") != null);
        // The 未分组 row sits at index 0 ahead of served groups, so 销售 is at index 1.
        assertEquals("未分组", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_group)).getText().toString());

        // Index 1 is 销售, id 3.
        rows.getChildAt(1).performClick();
        settle(groups::isFinishing);
        assertEquals("7", backend.last(Constants.REPORT_FORMS_UPDATE).field("report_forms_id"));
        // The tapped group's id goes with the report id in one update.
        assertEquals("3", backend.last(Constants.REPORT_FORMS_UPDATE).field("report_forms_group_id"));
        // The activity finishes with RESULT_OK after the update answer.
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
    }
}
