/*
 * Covers the per-affair tag limits screen. It is opened with a report detail whose tag_limit lists
 * affairs. Each row shows 未选择 or 已选N个. Expanding a row reveals a strip whose first tile, 添加,
 * starts a picker for a result with the row position. The picked tags come back by position.
 * Saving sends tag_limit as a JSON array of affair ids with comma-joined tag ids. The second test
 * taps save twice before any answer is handled and checks that both requests keep both tags.
 */
package com.quarobex.lacesecret.module.report.settings.tag;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportSettingTagActivityTest {

    /**
     * Builds a tag with only its id and title set, which is all the screen and the update read
     * here.
     */
    private static TagFavoriteModel tag(String id, String title) {
        TagFavoriteModel tag = new TagFavoriteModel();
        tag.tag_id = id;
        tag.tag_title = title;
        return tag;
    }

    /** Each affair shows how many tags limit it; tags picked from its add tile are saved for it. */
    @Test
    public void pickedTagsAreSavedPerAffair() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.REPORT_FORMS_UPDATE, null);
        ReportFormDetailResponse detail = new ReportFormDetailResponse();
        // The detail is built locally, not fetched, so no detail answer is served.
        detail.report_forms_id = "7";
        ReportFormDetailResponse.TagLimitBean limit = new ReportFormDetailResponse.TagLimitBean();
        limit.affair_id = "12";
        limit.affair_name = "订单";
        // One affair (12, 订单) with an empty tag list, so its row starts as 未选择.
        detail.tag_limit.add(limit);
        final ReportSettingTagActivity tags = Robolectric.buildActivity(ReportSettingTagActivity.class,
                new Intent().putExtra(ReportSettingTagActivity.EXTRA_REPORT_DETAIL, detail)).setup().get();
        final ListView rows = tags.findViewById(R.id.listView);
        settle(() -> text(rows, "未选择") != null);

        // Tapping the title expands the row to show its tag strip.
        rows.getChildAt(0).findViewById(R.id.llyTitle).performClick();
        final RecyclerView strip = rows.getChildAt(0).findViewById(R.id.recyclerView);
        settle(() -> text(strip, "添加") != null);
        // The add tile is the first child of the strip.
        strip.getChildAt(0).performClick();
        Intent pick = shadowOf(tags).getNextStartedActivityForResult().intent;
        // The picker is told which affair row asked, position 0 here, so the result can be routed
        // back.
        assertEquals(0, pick.getIntExtra("EXTRA_SELECTED_POSITION", -1));

        ArrayList<TagFavoriteModel> picked = new ArrayList<>();
        picked.add(tag("4", "加急"));
        picked.add(tag("9", "样品"));
        // Stands in for the picker's answer: the same position plus the two chosen tags.
        Intent back = new Intent().putExtra("EXTRA_SELECTED_POSITION", 0).putParcelableArrayListExtra("EXTRA_SELECTED_TAGS", picked);
        shadowOf(tags).receiveResult(pick, Activity.RESULT_OK, back);
        // Two tags on row 0 turn its label into 已选2个.
        settle(() -> text(rows, "已选2个") != null);

        tags.findViewById(R.id.tvTopRightText).performClick();
        settle(tags::isFinishing);
        // tag_limit is sent as a JSON array string, one object per affair.
        JSONArray sent = new JSONArray(backend.last(Constants.REPORT_FORMS_UPDATE).field("tag_limit"));
        assertEquals("12", sent.getJSONObject(0).getString("affair_id"));
        // The ids are joined with commas in the order they were picked.
        assertEquals("4,9", sent.getJSONObject(0).getString("tag_id"));
    }

    /** A second tap on save before the answer sends the same tags again. */
    @Test
    public void aSecondSaveKeepsEveryTag() throws Exception {
        final BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.REPORT_FORMS_UPDATE, null);
        ReportFormDetailResponse detail = new ReportFormDetailResponse();
        detail.report_forms_id = "7";
        ReportFormDetailResponse.TagLimitBean limit = new ReportFormDetailResponse.TagLimitBean();
        limit.affair_id = "12";
        limit.affair_name = "订单";
        limit.tags.add(tag("4", "加急"));
        limit.tags.add(tag("9", "样品"));
        // The affair already holds tags 4 and 9, so no picking is needed before saving.
        detail.tag_limit.add(limit);
        final ReportSettingTagActivity tags = Robolectric.buildActivity(ReportSettingTagActivity.class,
                new Intent().putExtra(ReportSettingTagActivity.EXTRA_REPORT_DETAIL, detail)).setup().get();
        final ListView rows = tags.findViewById(R.id.listView);
        settle(() -> text(rows, "已选2个") != null);

        tags.findViewById(R.id.tvTopRightText).performClick();
        // The second tap comes before the first update answer has been handled.
        tags.findViewById(R.id.tvTopRightText).performClick();
        // Both taps must reach the backend as separate update requests.
        settle(() -> backend.requests().stream().filter(r -> r.path.endsWith("/report-forms-update")).count() == 2);
        for (BackendStandIn.Recorded sent : backend.requests()) {
            if (sent.path.endsWith("/report-forms-update")) {
                // Each of the two requests still lists both tags, so the first save left the tag
                // list intact.
                assertEquals("4,9", new JSONArray(sent.field("tag_limit")).getJSONObject(0).getString("tag_id"));
            }
        }
    }
}
