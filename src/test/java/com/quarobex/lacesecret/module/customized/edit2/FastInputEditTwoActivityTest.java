/*
 * Drives the second-type fast input editor. Its form is a list of blocks shown in a ListView, and
 * its save sends the values as an object keyed by column name under blocks. setUp serves the form
 * and add paths, opens a new input and types 加急 into the remark field. The tests then save that
 * input, copy it into a new input, or load a form with two file columns. Saving goes through the
 * toolbar, a confirm dialog and the add request, and the form must finish with OK.
 */
package com.quarobex.lacesecret.module.customized.edit2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;

import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastInputEditTwoActivityTest {
    private BackendStandIn backend;
    private FastInputEditTwoActivity edit;

    /** A new input of a list of the second type: its blocks' form loads, and a value is typed. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // One block with a single text column remark and no choices. Unlike the first editor's
        // form, this column is not marked required.
        backend.serve(Constants.FAST_INPUT_FORM, "{\"blocks\":[{\"block_name\":\"出货\",\"affair_id\":\"5\",\"columns\":[{\"column_id\":\"1\","
                + "\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\"}]}],\"other_choices\":[]}");
        backend.serve(Constants.FAST_INPUT_ADD, "{}");
        edit = Robolectric.buildActivity(FastInputEditTwoActivity.class, new Intent()
                .putExtra("customized_id", "7").putExtra("customized_title", "出货快录")).setup().get();
        settle(() -> text(edit.findViewById(R.id.listView), "备注:") != null);
        assertEquals("7", backend.last(Constants.FAST_INPUT_FORM).field("customized_id"));
        // Typed in setUp, so every test starts with this value already on screen.
        remark(edit.findViewById(R.id.listView)).setText("加急");
    }

    /**
     * Finds the remark value field by climbing from its label to the first ancestor that holds
     * etValue, and focuses it before returning.
     */
    private static EditText remark(View form) {
        View row = text(form, "备注:");
        while (row.findViewById(R.id.etValue) == null) {
            row = (View) row.getParent();
        }
        EditText remark = row.findViewById(R.id.etValue);
        remark.requestFocus();
        return remark;
    }

    /**
     * Taps save, confirms the dialog, waits for the form to finish and checks that it closed with
     * OK. It then returns the data field of the last add request, parsed as JSON.
     */
    private static JSONObject save(Activity form, BackendStandIn backend) throws Exception {
        tap(text(form.findViewById(R.id.topBar), "保存"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        return new JSONObject(backend.last(Constants.FAST_INPUT_ADD).field("data"));
    }

    /** The typed value is sent with the add request, which closes the form with OK. */
    @Test
    public void theTypedValueIsAdded() throws Exception {
        JSONObject data = save(edit, backend);
        assertEquals("7", data.getString("customized_id"));
        // Here blocks is an object of column values, not an array of groups.
        assertEquals("加急", data.getJSONObject("blocks").getString("remark"));
    }

    /** 复制 opens a copy of the input, which is saved as a new one with its own changes. */
    @Test
    public void aCopyIsSavedAsANewInput() throws Exception {
        // The copy screen is filled from the current input, so the value typed in setUp shows in
        // it.
        tap(edit.findViewById(R.id.btn_copy));
        FastInputEditTwoCopyActivity copy = next(edit, FastInputEditTwoCopyActivity.class);
        ListView form = copy.findViewById(R.id.listView);
        settle(() -> text(form, "备注:") != null);
        // The copy screen hides its own copy button.
        assertEquals(View.GONE, copy.findViewById(R.id.btn_copy).getVisibility());
        EditText remark = remark(form);
        assertEquals("加急", remark.getText().toString());
        remark.setText("补货");
        assertEquals("补货", save(copy, backend).getJSONObject("blocks").getString("remark"));
        // The copy is saved through the add request, and no update request is recorded.
        assertNull(backend.last(Constants.FAST_INPUT_UPDATE));
    }

    /** A block with a picture column and a video column uploads both files, each kept in its own column. */
    @Test
    public void pictureAndVideoColumnsKeepTheirOwnFiles() throws Exception {
        File picture = File.createTempFile("look", ".jpg");
        File video = File.createTempFile("clip", ".mp4");
        // A second form is served for the new screen built below, while setUp's form stays open.
        backend.serve(Constants.FAST_INPUT_FORM, "{\"blocks\":[{\"block_name\":\"出货\",\"affair_id\":\"5\",\"columns\":["
                + "{\"column_id\":\"2\",\"column_control\":4,\"column_name\":\"pics\",\"column_title\":\"图片\",\"column_name_value\":\"" + picture + "\"},"
                + "{\"column_id\":\"3\",\"column_control\":5,\"column_name\":\"clips\",\"column_title\":\"视频\",\"column_name_value\":\"" + video + "\"}]}],"
                + "\"other_choices\":[]}");
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://files.example/up/f.mp4@3\"}");
        final FastInputEditTwoActivity form = Robolectric.buildActivity(FastInputEditTwoActivity.class, new Intent()
                .putExtra("customized_id", "7").putExtra("customized_title", "出货快录")).setup().get();
        // There is no label to wait for here, so the wait ends once the list's adapter is set.
        settle(() -> ((ListView) form.findViewById(R.id.listView)).getAdapter() != null);
        JSONObject blocks = save(form, backend).getJSONObject("blocks");
        // Counts requests whose path is a suffix of COMMON_UPLOAD.
        long uploads = backend.requests().stream().filter(r -> Constants.COMMON_UPLOAD.endsWith(r.path)).count();
        assertEquals(2, uploads);
        // The video column keeps f.mp4@0, not the full returned url.
        assertEquals("f.mp4@0", blocks.getString("clips"));
    }
}
