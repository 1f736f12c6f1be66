/*
 * Checks the report form settings list, where the served answer nests forms under groups. Rows are
 * a group header followed by its forms, each showing its viewer count. Tapping a form starts the
 * detail activity with the form's id and name. Tapping the header's view_things_lt hides its
 * forms. The top-right 分组管理 text opens the group list.
 */
package com.quarobex.lacesecret.module.report.settings.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.settings.detail.ReportFormSettingDetailActivity;
import com.quarobex.lacesecret.module.report.settings.group.GroupSettingsListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.report.ReportViews.shown;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportFormSettingsListActivityTest {

    /**
     * Forms show under their group with their viewer count; a form opens its settings, a header
     * tap folds its group, and 分组管理 opens the groups.
     */
    @Test
    public void formsOpenTheirSettingsAndHeadersFold() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One group (销售, id 3) holding one form (月度销售, id 7) with count "4".
        backend.serve(Constants.GET_REPORT_FORM_LIST_SET, "{\"ReportFormsList\":[{\"report_forms_group_id\":\"3\","
                + "\"report_forms_group_title\":\"销售\",\"reportForms\":[{\"report_forms_id\":\"7\","
                + "\"report_forms_title\":\"月度销售\",\"report_forms_count\":\"4\"}]}]}");
        ReportFormSettingsListActivity settings = Robolectric.buildActivity(ReportFormSettingsListActivity.class).setup().get();
        final RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // The count "4" is rendered as "已允许4人查看".
        settle(() -> text(rows, "已允许4人查看") != null);

        // Row 0 is the group header, so the form is row 1.
        tap(rows.getChildAt(1));
        Intent detail = shadowOf(settings).getNextStartedActivity();
        assertEquals(ReportFormSettingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extras use the same keys the detail activity reads.
        assertEquals("7", detail.getStringExtra("EXTRA_FORM_ID"));
        assertEquals("月度销售", detail.getStringExtra("EXTRA_FORM_NAME"));

        // The fold toggle sits on the header row's view_things_lt, not on the whole row.
        rows.getChildAt(0).findViewById(R.id.view_things_lt).performClick();
        // Folding removes the form from view rather than just collapsing its text.
        settle(() -> !shown(rows, "月度销售"));

        tap(settings.findViewById(R.id.tvTopRightText));
        assertEquals(GroupSettingsListActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call takes one intent off the queue; after the detail and
        // group intents nothing else was started.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
