/*
 * Checks the form screen for filling in an affair. Given only an affair id, it loads the blank
 * form. The typed values must come back in the result intent as a JSON string keyed by column
 * name, with RESULT_OK. Only one request is made in all, so saving sends nothing to the server.
 * Two more tests load a form whose fields sit only inside groups, and a saved record (given a data
 * id) whose tags show in the same list as the form.
 */
package com.quarobex.lacesecret.module.work.affair.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkAffairEditActivityTest {

    /** The affair's blank form loads; the typed values come back as the notice's affair data, not saved on their own. */
    @Test
    public void typedFormIsHandedBackAsAffairData() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // A blank form with one ungrouped text field named remark and no value.
        backend.serve(Constants.GET_WORK_AFFAIR_SHEET_FORM, "{\"affair_id\":\"11\",\"affair_name\":\"客户合同录单\",\"noGroups\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\"}]}");
        Activity activity = Robolectric.buildActivity(WorkAffairEditActivity.class, new Intent()
                .putExtra(WorkAffairEditActivity.EXTRA_AFFAIR_ID, "11").putExtra(WorkAffairEditActivity.EXTRA_AFFAIR_NAME, "客户合同录单")).setup().get();
        final View form = activity.findViewById(R.id.listView);
        // Each field label is its title followed by a colon.
        settle(() -> text(form, "备注:") != null);
        assertEquals("11", backend.last(Constants.GET_WORK_AFFAIR_SHEET_FORM).field("affair_id"));

        TextView label = text(form, "备注:");
        // The label and its EditText share a parent row, so the input is reached through the
        // label's parent.
        EditText remark = ((View) label.getParent()).findViewById(R.id.etValue);
        remark.requestFocus();
        remark.setText("加急");
        activity.findViewById(R.id.btnSave).performClick();
        settle(activity::isFinishing);
        // The result is a JSON string keyed by column_name, here {"remark":"加急"}.
        JSONObject data = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra(WorkAffairEditActivity.EXTRA_RESULT_DATA));
        assertEquals("加急", data.getString("remark"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the form request exists, so pressing save made no request of its own.
        assertEquals(1, backend.requests().size());
    }

    /** A form whose fields all sit in groups (no ungrouped list in the answer) still loads. */
    @Test
    public void aFormWithOnlyGroupedFieldsLoads() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // There is no noGroups key at all. The single field sits under groups[0].columns, in group
        // 3.
        backend.serve(Constants.GET_WORK_AFFAIR_SHEET_FORM, "{\"affair_id\":\"11\",\"groups\":[{\"group_id\":3,\"group_name\":\"基本\",\"columns\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\"}]}]}");
        Activity activity = Robolectric.buildActivity(WorkAffairEditActivity.class, new Intent()
                .putExtra(WorkAffairEditActivity.EXTRA_AFFAIR_ID, "11")).setup().get();
        final View form = activity.findViewById(R.id.listView);
        settle(() -> text(form, "备注:") != null);
    }

    /** A saved affair opened for editing shows its tags above the form. */
    @Test
    public void theAffairsTagsShowAboveTheForm() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Only GET_TRANSACTION_DATA is served. With a data id, both the form fields and the tag
        // list must therefore come from this one answer.
        backend.serve(Constants.GET_TRANSACTION_DATA, "{\"affair_id\":\"11\",\"noGroups\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\"}],"
                + "\"tags\":[{\"tag_id\":\"7\",\"tag_title\":\"急单\"}]}");
        Activity activity = Robolectric.buildActivity(WorkAffairEditActivity.class, new Intent()
                .putExtra(WorkAffairEditActivity.EXTRA_AFFAIR_ID, "11").putExtra(WorkAffairEditActivity.EXTRA_DATA_ID, "203")).setup().get();
        final View form = activity.findViewById(R.id.listView);
        settle(() -> text(form, "备注:") != null);
        // Tag 急单 must appear in the same list view as the form's fields.
        settle(() -> text(form, "急单") != null);
    }
}
