/*
 * Drives the report form settings detail screen with a served detail answer. Each set_* flag maps
 * to a row: "1" shows 已设置, "0" shows 未设置, and "2" hides the row. A flag missing from the answer
 * leaves its row visible with an empty label. The viewers row opens ReportSettingUserActivity for
 * a result. Removing a viewer there and saving sends the remaining user ids. Returning RESULT_OK
 * makes the detail screen fetch its settings again.
 */
package com.quarobex.lacesecret.module.report.settings.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.settings.user.ReportSettingUserActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportFormSettingDetailActivityTest {

    /**
     * Shared answer for both tests: comment is "1", begin is "0", every other flag is "2", and
     * there are two viewers, 3 and 8.
     */
    private static final String DETAIL = "{\"report_forms_id\":\"7\",\"report_forms_title\":\"月度销售\","
            + "\"report_forms_count\":\"2\",\"set_desc\":\"1\",\"set_begin\":\"0\",\"set_tag\":\"2\","
            + "\"set_inventory\":\"2\",\"set_seal_account\":\"2\",\"set_achievements\":\"2\","
            + "\"set_company_account\":\"2\",\"set_offer_price\":\"2\",\"set_inventory_cost\":\"2\","
            + "\"set_cost_entry\":\"2\",\"set_cost_float\":\"2\",\"report_forms_prompt\":\"请先设置期初数\","
            + "\"perUsers\":[{\"user_id\":\"3\",\"user_realname\":\"张三\"},{\"user_id\":\"8\",\"user_realname\":\"李四\"}]}";

    /**
     * The settings show per flag (set, not set, not needed hidden); the viewers row opens the
     * viewer list, where removing one and saving sends the rest and reloads the settings.
     */
    @Test
    public void flagsShowAndEditedViewersAreSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_REPORT_FORM_DETAIL, DETAIL);
        backend.serve(Constants.REPORT_FORMS_UPDATE, null);
        // The form id and name travel as string extras; the id is what the detail request sends.
        ReportFormSettingDetailActivity detail = Robolectric.buildActivity(ReportFormSettingDetailActivity.class,
                new Intent().putExtra("EXTRA_FORM_ID", "7").putExtra("EXTRA_FORM_NAME", "月度销售")).setup().get();
        final TextView viewers = detail.findViewById(R.id.tvView);
        // report_forms_count "2" becomes "2人", and once that text is shown the whole answer has
        // been applied.
        settle(() -> "2人".equals(viewers.getText().toString()));
        assertEquals("7", backend.last(Constants.GET_REPORT_FORM_DETAIL).field("report_forms_id"));
        assertEquals("已设置", ((TextView) detail.findViewById(R.id.tvComment)).getText().toString());
        assertEquals("未设置", ((TextView) detail.findViewById(R.id.tvBegin)).getText().toString());
        // The prompt text from the answer is shown as given.
        assertEquals("请先设置期初数", ((TextView) detail.findViewById(R.id.tv_message)).getText().toString());
        // The answer has no group, so the group row reads 未分组.
        assertEquals("未分组", ((TextView) detail.findViewById(R.id.tvGroup)).getText().toString());
        // set_tag is "2", so the tag row is hidden rather than labelled.
        assertEquals(View.GONE, detail.findViewById(R.id.llyTag).getVisibility());

        tap(detail.findViewById(R.id.llyView));
        // The viewers row starts its activity for a result; the same intent is replayed below to
        // deliver that result.
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ReportSettingUserActivity.class.getName(), open.getComponent().getClassName());
        ReportSettingUserActivity users = Robolectric.buildActivity(ReportSettingUserActivity.class, open).setup().get();
        final RecyclerView grid = users.findViewById(R.id.recyclerView);
        settle(() -> text(grid, "张三") != null);
        // The report name passed along from the detail extras is shown as the viewer list's title.
        assertEquals("月度销售", ((TextView) users.findViewById(R.id.tvReportName)).getText().toString());
        ((View) text(grid, "张三").getParent().getParent()).findViewById(R.id.ivClose).performClick();
        // The close icon belongs to 张三's tile, two parents above the name text.
        tap(users.findViewById(R.id.btnSave));
        settle(users::isFinishing);
        // With user 3 removed only "8" remains, so that is the whole perUsers field.
        assertEquals("8", backend.last(Constants.REPORT_FORMS_UPDATE).field("perUsers"));

        // The result carries no data; RESULT_OK alone triggers the reload.
        shadowOf(detail).receiveResult(open, Activity.RESULT_OK, null);
        // Waits until two requests to /report-forms-info exist: the first load plus the reload
        // after the result.
        settle(() -> backend.requests().stream().filter(r -> r.path.endsWith("/report-forms-info")).count() == 2);
    }

    /** A flag the answer leaves out shows its row with no label, and the other rows still show. */
    @Test
    public void aMissingFlagShowsItsRowUnlabelled() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Only set_cost_float is dropped, so every other flag keeps its value from DETAIL.
        backend.serve(Constants.GET_REPORT_FORM_DETAIL, DETAIL.replace("\"set_cost_float\":\"2\",", ""));
        ReportFormSettingDetailActivity detail = Robolectric.buildActivity(ReportFormSettingDetailActivity.class,
                new Intent().putExtra("EXTRA_FORM_ID", "7").putExtra("EXTRA_FORM_NAME", "月度销售")).setup().get();
        final TextView viewers = detail.findViewById(R.id.tvView);
        settle(() -> "2人".equals(viewers.getText().toString()));
        // A missing flag is not treated as "2", so the row stays visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyCostFloat).getVisibility());
        assertEquals("", ((TextView) detail.findViewById(R.id.tvCostFloat)).getText().toString());
        // The other rows keep their labels even though one flag is absent.
        assertEquals("已设置", ((TextView) detail.findViewById(R.id.tvComment)).getText().toString());
    }
}
