/*
 * Tests the report comment editor, which receives the report detail as an intent extra, shows one
 * numbered row per comment and saves them all in one report update. Rows carry a text field,
 * alignment radio buttons and a delete action, and adding is capped by the desc_limit the detail
 * carries. The saved list is read back from the update request as JSON to check order, text and
 * the type code of each comment.
 */
package com.quarobex.lacesecret.module.report.settings.comment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ReportFormDetailResponse;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ReportSettingCommentActivityTest {

    /** A comment added up to the limit keeps its text and alignment and is saved with the others. */
    @Test
    public void anAddedCommentIsSavedUpToTheLimit() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.REPORT_FORMS_UPDATE, null);
        // The detail is built in memory and passed as an extra, so only the update endpoint is
        // served.
        ReportFormDetailResponse detail = new ReportFormDetailResponse();
        detail.report_forms_id = "7";
        // desc_limit 2 allows one more row beside the existing one.
        detail.desc_limit = "2";
        detail.report_forms_desc = new ArrayList<>();
        ReportFormDetailResponse.ReportFormsDescBean first = new ReportFormDetailResponse.ReportFormsDescBean();
        first.body = "谢谢惠顾";
        first.type = "2";
        detail.report_forms_desc.add(first);
        final ReportSettingCommentActivity comments = Robolectric.buildActivity(ReportSettingCommentActivity.class,
                new Intent().putExtra(ReportSettingCommentActivity.EXTRA_REPORT_DETAIL, detail)).setup().get();
        final RecyclerView rows = comments.findViewById(R.id.recyclerView);
        // Rows are labelled 备注1:, 备注2: and so on in list order.
        settle(() -> text(rows, "备注1:") != null);

        comments.findViewById(R.id.btnAdd).performClick();
        settle(() -> text(rows, "备注2:") != null);
        ((EditText) rows.getChildAt(1).findViewById(R.id.etComment)).setText("货到付款");
        ((RadioButton) rows.getChildAt(1).findViewById(R.id.rbRight)).setChecked(true);
        // A third add at the limit of 2 shows this message, and the save below still sends two
        // comments.
        comments.findViewById(R.id.btnAdd).performClick();
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最多添加2条备注"));

        comments.findViewById(R.id.tvTopRightText).performClick();
        settle(comments::isFinishing);
        JSONArray sent = new JSONArray(backend.last(Constants.REPORT_FORMS_UPDATE).field("report_forms_desc"));
        assertEquals(2, sent.length());
        assertEquals("谢谢惠顾", sent.getJSONObject(0).getString("body"));
        // The untouched first comment keeps its type 2.
        assertEquals("2", sent.getJSONObject(0).getString("type"));
        assertEquals("货到付款", sent.getJSONObject(1).getString("body"));
        assertEquals("3", sent.getJSONObject(1).getString("type"));
    }

    /** Deleting the first comment leaves the others' texts and alignments as they were. */
    @Test
    public void deletingACommentKeepsTheOthers() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.REPORT_FORMS_UPDATE, null);
        ReportFormDetailResponse detail = new ReportFormDetailResponse();
        detail.report_forms_id = "7";
        detail.desc_limit = "3";
        detail.report_forms_desc = new ArrayList<>();
        // Three comments with types 2, 1 and 3.
        String[][] given = {{"谢谢惠顾", "2"}, {"货到付款", "1"}, {"欢迎再来", "3"}};
        for (String[] g : given) {
            ReportFormDetailResponse.ReportFormsDescBean bean = new ReportFormDetailResponse.ReportFormsDescBean();
            bean.body = g[0];
            bean.type = g[1];
            detail.report_forms_desc.add(bean);
        }
        final ReportSettingCommentActivity comments = Robolectric.buildActivity(ReportSettingCommentActivity.class,
                new Intent().putExtra(ReportSettingCommentActivity.EXTRA_REPORT_DETAIL, detail)).setup().get();
        final RecyclerView rows = comments.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "备注3:") != null);

        rows.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        // Once 备注3: is gone the rows have been renumbered after the delete.
        settle(() -> text(rows, "备注3:") == null);
        comments.findViewById(R.id.tvTopRightText).performClick();
        settle(comments::isFinishing);
        JSONArray sent = new JSONArray(backend.last(Constants.REPORT_FORMS_UPDATE).field("report_forms_desc"));
        assertEquals(2, sent.length());
        assertEquals("货到付款", sent.getJSONObject(0).getString("body"));
        // The remaining comments move up a place but keep their own texts and types, so values are
        // not shifted between rows.
        assertEquals("1", sent.getJSONObject(0).getString("type"));
        assertEquals("欢迎再来", sent.getJSONObject(1).getString("body"));
        assertEquals("3", sent.getJSONObject(1).getString("type"));
    }
}
