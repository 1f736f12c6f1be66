package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.use.controls.FileControlActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionSheetFormEditActivityTest {
    static final String FORM = "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"noGroups\":["
            + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\"},"
            + "{\"column_id\":\"2\",\"column_control\":11,\"column_name\":\"color\",\"column_title\":\"颜色\"}]}";

    BackendStandIn backend;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * A new record: the form loads, a typed text and a value from the history input screen are
     * sent with the add request, and the saved record's id closes the screen.
     */
    @Test
    public void typedAndHistoryValuesAreSavedAndTheScreenCloses() throws Exception {
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, FORM);
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"31\"}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")
                        .putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_NAME, "入库单")).setup().get();
        settle(() -> text(activity.mListView, "颜色:") != null);
        assertEquals("5", backend.last(Constants.GET_TRANSACTION_SHEET_FORM).field("affair_id"));

        EditText remark = row(activity, "备注:").findViewById(R.id.etValue);
        remark.requestFocus();
        remark.setText("加急");

        tap(row(activity, "颜色:").findViewById(R.id.tvValue));
        ShadowActivity.IntentForResult history = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HistoryInputActivity.class.getName(), history.intent.getComponent().getClassName());
        HistoryInputActivity input = Robolectric.buildActivity(HistoryInputActivity.class, history.intent).setup().get();
        ((EditText) input.findViewById(R.id.etValue)).setText("红色");
        input.findViewById(R.id.tvTopRightText).performClick();
        shadowOf(activity).receiveResult(history.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data"));
        assertEquals("加急", data.getString("remark"));
        assertEquals("红色", data.getString("color"));
        assertEquals("5", backend.last(Constants.TRANSACTION_DATA_ADD).field("affair_id"));
        assertEquals("31", shadowOf(activity).getResultIntent().getStringExtra("data_id"));
    }

    /**
     * A file column: the file screen takes a picked document, and saving uploads it to the
     * stand-in before the add request carries the column.
     */
    @Test
    public void aPickedFileIsUploadedBeforeTheRecordIsSaved() throws Exception {
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"noGroups\":["
                + "{\"column_id\":\"3\",\"column_control\":56,\"column_name\":\"file\",\"column_title\":\"附件\"}]}");
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://127.0.0.1/up/report.pdf\"}");
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"32\"}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).setup().get();
        settle(() -> text(activity.mListView, "附件:") != null);

        row(activity, "附件:").findViewById(R.id.llyContent).performClick();
        ShadowActivity.IntentForResult files = shadowOf(activity).getNextStartedActivityForResult();
        FileControlActivity control = Robolectric.buildActivity(FileControlActivity.class, files.intent).setup().get();
        control.findViewById(R.id.tvAdd).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(control).getNextStartedActivityForResult();
        File doc = tmp.newFile("report.pdf");
        Files.write(doc.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        shadowOf(control).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        final View files1 = control.findViewById(R.id.recyclerView);
        settle(() -> text(files1, "report.pdf") != null);
        control.findViewById(R.id.tvComplete).performClick();
        shadowOf(activity).receiveResult(files.intent, Activity.RESULT_OK, shadowOf(control).getResultIntent());

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        BackendStandIn.Recorded upload = backend.last(Constants.COMMON_UPLOAD);
        assertEquals(1, upload.files.size());
        assertEquals(8, upload.files.get(0).size);
        assertTrue(backend.last(Constants.TRANSACTION_DATA_ADD).field("data").contains("report.pdf"));
    }

    static View row(TransactionSheetFormEditActivity activity, String title) {
        TextView label = text(activity.mListView, title);
        assertTrue(title, label != null);
        return (View) label.getParent();
    }
}
