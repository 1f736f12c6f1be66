/*
 * Drives TransactionSheetFormEditActivity, the form for a new record of affair 5, through its
 * column types and the picker screens each one opens. Every test serves
 * GET_TRANSACTION_SHEET_FORM, builds the form and waits for a row label. A picker activity is then
 * built from the captured for-result intent, driven, and its result intent handed back to the form
 * with receiveResult. Saving sends TRANSACTION_DATA_ADD, whose data field is JSON keyed by
 * column_name that the tests parse. Helpers open the gallery picture column and the warehouse
 * goods screen, and find a row by its label.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.edit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.use.comment.LongTextInputActivity;
import com.quarobex.lacesecret.module.transaction.use.controls.FileControlActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseEditActivity;
import com.quarobex.lacesecret.module.transaction.use.history_input.HistoryInputActivity;
import com.quarobex.lacesecret.module.transaction.use.machine.MachineListActivity;
import com.quarobex.lacesecret.module.transaction.use.multiselect.MultiSelectActivity;
import com.quarobex.lacesecret.module.transaction.use.object.ObjectInputActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.imagecopy.CopyImageGridActivity;
import com.quarobex.lacesecret.module.transaction.use.transaction_choose.SelectTransactionActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionSheetFormEditActivityTest {
    /**
     * remark is a plain text column (control 0). color uses control 11, and in the first test its
     * value is picked on HistoryInputActivity.
     */
    static final String FORM = "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"noGroups\":["
            + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\"},"
            + "{\"column_id\":\"2\",\"column_control\":11,\"column_name\":\"color\",\"column_title\":\"颜色\"}]}";

    /**
     * Recreated before each test, so served answers and recorded requests do not carry over
     * between tests.
     */
    BackendStandIn backend;
    /**
     * Holds the files that tests return as picked documents; JUnit removes it after each test.
     */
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
        // Waiting for the last row's label, 颜色, means both columns are bound.
        settle(() -> text(activity.mListView, "颜色:") != null);
        assertEquals("5", backend.last(Constants.GET_TRANSACTION_SHEET_FORM).field("affair_id"));

        // row returns the label's parent, so this EditText is that row's own input.
        EditText remark = row(activity, "备注:").findViewById(R.id.etValue);
        remark.requestFocus();
        remark.setText("加急");

        tap(row(activity, "颜色:").findViewById(R.id.tvValue));
        // The history screen is started for a result. Its intent is used both to build the screen
        // and to route the result back.
        ShadowActivity.IntentForResult history = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HistoryInputActivity.class.getName(), history.intent.getComponent().getClassName());
        HistoryInputActivity input = Robolectric.buildActivity(HistoryInputActivity.class, history.intent).setup().get();
        ((EditText) input.findViewById(R.id.etValue)).setText("红色");
        input.findViewById(R.id.tvTopRightText).performClick();
        // This hands the input screen's result to the form as if that screen had finished, which
        // fills in the color value.
        shadowOf(activity).receiveResult(history.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());

        tap(activity.findViewById(R.id.btnSave));
        // The test waits for the form to close before it reads the recorded add request and the
        // result intent.
        settle(activity::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data"));
        assertEquals("加急", data.getString("remark"));
        assertEquals("红色", data.getString("color"));
        assertEquals("5", backend.last(Constants.TRANSACTION_DATA_ADD).field("affair_id"));
        // The data_id 31 from the add answer becomes the form's result.
        assertEquals("31", shadowOf(activity).getResultIntent().getStringExtra("data_id"));
    }

    /**
     * A file column: the file screen takes a picked document, and saving uploads it to the
     * stand-in before the add request carries the column.
     */
    @Test
    public void aPickedFileIsUploadedBeforeTheRecordIsSaved() throws Exception {
        // The form has only the 附件 column, so any upload can only come from it.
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
        // tvAdd starts the document picker for a result, and the picked file comes back as a file
        // URI.
        control.findViewById(R.id.tvAdd).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(control).getNextStartedActivityForResult();
        File doc = tmp.newFile("report.pdf");
        // %PDF-1.4 is 8 bytes in UTF-8, the upload size checked later.
        Files.write(doc.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        shadowOf(control).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        final View picked = control.findViewById(R.id.recyclerView);
        // The picked name must show in the file list before tvComplete returns the selection.
        settle(() -> text(picked, "report.pdf") != null);
        control.findViewById(R.id.tvComplete).performClick();
        // The file screen's result goes back to the form under the intent that started it.
        shadowOf(activity).receiveResult(files.intent, Activity.RESULT_OK, shadowOf(control).getResultIntent());

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        BackendStandIn.Recorded upload = backend.last(Constants.COMMON_UPLOAD);
        // Exactly one file went up, and its 8 bytes match what was written.
        assertEquals(1, upload.files.size());
        assertEquals(8, upload.files.get(0).size);
        // The add request's data only has to mention report.pdf, which is the name of both the
        // uploaded URL and the picked file.
        assertTrue(backend.last(Constants.TRANSACTION_DATA_ADD).field("data").contains("report.pdf"));
    }

    /** A gallery picture, kept as original, is uploaded to the stand-in before the record is saved. */
    @Test
    public void aGalleryPictureIsUploadedBeforeTheRecordIsSaved() throws Exception {
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://127.0.0.1/up/photo.jpg\"}");
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"34\"}");
        // Five bytes of content make the upload size easy to match exactly.
        final TransactionSheetFormEditActivity activity = pickGalleryPicture("photo.jpg", new byte[]{1, 2, 3, 4, 5});

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        BackendStandIn.Recorded upload = backend.last(Constants.COMMON_UPLOAD);
        assertEquals(5, upload.files.get(0).size);
        // The 5-byte size shows the original file went up. Its upload carries category 27, and the
        // saved pics value is the file name.
        assertEquals("27", upload.field("category"));
        assertEquals("photo.jpg", new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data")).getString("pics"));
    }

    /** A gallery picture over 4 MB whose smaller copy can't be written is uploaded as it is. */
    @Test
    public void aLargePictureIsUploadedWhenItsCopyCantBeWritten() throws Exception {
        backend.serve(Constants.COMMON_UPLOAD, "{\"url\":\"http://127.0.0.1/up/big.jpg\"}");
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"35\"}");
        // 5 × 1024 × 1024 = 5,242,880 bytes, which is over the 4 MB mark of 4,194,304 bytes.
        final TransactionSheetFormEditActivity activity = pickGalleryPicture("big.jpg", new byte[5 * 1024 * 1024]);

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        // The upload is the full 5,242,880 bytes, so the original file was sent.
        assertEquals(5 * 1024 * 1024, backend.last(Constants.COMMON_UPLOAD).files.get(0).size);
        assertEquals("big.jpg", new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data")).getString("pics"));
    }

    /** Pickers: a machine chosen from the machine list and a long text typed on its own screen are saved. */
    @Test
    public void aPickedMachineAndALongTextAreSaved() throws Exception {
        // 机台 (control 9) has the unit key machine_id. 说明 (control 1) is filled on the long-text
        // screen.
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, "{\"affair_id\":\"5\",\"affair_name\":\"织造单\",\"noGroups\":["
                + "{\"column_id\":\"4\",\"column_control\":9,\"column_name\":\"machine\",\"column_title\":\"机台\",\"column_unit\":[{\"key\":\"machine_id\"}]},"
                + "{\"column_id\":\"5\",\"column_control\":1,\"column_name\":\"note\",\"column_title\":\"说明\"}]}");
        // One machine, id 12 and number A1, which the list shows as A1号机台.
        backend.serve(Constants.GET_MACHINE_LIST, "{\"machineList\":[{\"machine_id\":\"12\",\"machine_number\":\"A1\",\"machine_state\":\"0\",\"model_name\":\"经编机\"}]}");
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"33\"}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).setup().get();
        settle(() -> text(activity.mListView, "说明:") != null);

        tap(row(activity, "机台:").findViewById(R.id.tvValue));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        final MachineListActivity machines = Robolectric.buildActivity(MachineListActivity.class, pick.intent).setup().get();
        final View list = machines.findViewById(R.id.recyclerView);
        settle(() -> text(list, "A1号机台") != null);
        ((android.support.v7.widget.RecyclerView) list).getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(machines).getResultIntent());

        // The whole row is tapped, not an inner view, to open the long-text screen.
        tap(row(activity, "说明:"));
        ShadowActivity.IntentForResult longText = shadowOf(activity).getNextStartedActivityForResult();
        LongTextInputActivity input = Robolectric.buildActivity(LongTextInputActivity.class, longText.intent).setup().get();
        ((EditText) input.findViewById(R.id.etLongText)).setText("第一行\n第二行");
        input.findViewById(R.id.btnConfirm).performClick();
        shadowOf(activity).receiveResult(longText.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // A1 showing in the form proves the machine result was applied before saving.
        settle(() -> text(activity.mListView, "A1") != null);

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data"));
        // The machine is saved by its id, 12, under the unit key machine_id rather than under the
        // column name machine.
        assertEquals("12", data.getString("machine_id"));
        assertEquals("第一行\n第二行", data.getString("note"));
    }

    /** A multi-choice column (keys of the ticked options) and linked record kinds chosen on their screens are saved. */
    @Test
    public void multiChoiceAndLinkedRecordKindsAreSaved() throws Exception {
        // 工艺 offers keys a and b for 烫金 and 刺绣. 关联事务 saves under the unit key affair_ids.
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, "{\"affair_id\":\"5\",\"affair_name\":\"订单\",\"noGroups\":["
                + "{\"column_id\":\"7\",\"column_control\":3,\"column_name\":\"craft\",\"column_title\":\"工艺\",\"column_unit\":[{\"key\":\"a\",\"value\":\"烫金\"},{\"key\":\"b\",\"value\":\"刺绣\"}]},"
                + "{\"column_id\":\"8\",\"column_control\":17,\"column_name\":\"links\",\"column_title\":\"关联事务\",\"column_unit\":[{\"key\":\"affair_ids\",\"value\":\"\"}]}]}");
        // One group, 仓库, holding affair 6, 出库单.
        backend.serve(Constants.GET_USE_TRANSACTION_LIST, "[{\"affair_group_id\":\"1\",\"affair_group_title\":\"仓库\",\"affairs\":["
                + "{\"affair_id\":\"6\",\"affair_name\":\"出库单\",\"affair_group_id\":\"1\"}]}]");
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"35\"}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).setup().get();
        settle(() -> text(activity.mListView, "关联事务:") != null);

        tap(row(activity, "工艺:").findViewById(R.id.tvValue));
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        final MultiSelectActivity options = Robolectric.buildActivity(MultiSelectActivity.class, choose.intent).setup().get();
        final View optionList = options.findViewById(R.id.recyclerView);
        settle(() -> text(optionList, "刺绣") != null);
        ((View) text(optionList, "刺绣").getParent()).performClick();
        options.findViewById(R.id.btnSave).performClick();
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(options).getResultIntent());

        tap(row(activity, "关联事务:").findViewById(R.id.tvValue));
        ShadowActivity.IntentForResult link = shadowOf(activity).getNextStartedActivityForResult();
        final SelectTransactionActivity kinds = Robolectric.buildActivity(SelectTransactionActivity.class, link.intent).setup().get();
        final View kindList = kinds.findViewById(R.id.recyclerView);
        settle(() -> text(kindList, "出库单") != null);
        ((View) text(kindList, "出库单").getParent()).performClick();
        kinds.findViewById(R.id.tvTopRightText).performClick();
        shadowOf(activity).receiveResult(link.intent, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data"));
        // Only 刺绣 was ticked, so craft holds its key b, not the shown text.
        assertEquals("b", data.getString("craft"));
        // affair_ids holds the chosen affair's id, 6.
        assertEquals("6", data.getString("affair_ids"));
    }

    /** An object column: a name matched on the object input screen fills the object and its fields. */
    @Test
    public void aMatchedObjectFillsTheObjectColumn() throws Exception {
        // 客户 (control 8) has one sub-column, cname, titled 名称.
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, "{\"affair_id\":\"5\",\"affair_name\":\"订单\",\"noGroups\":["
                + "{\"column_id\":\"9\",\"column_control\":8,\"column_name\":\"customer\",\"column_title\":\"客户\",\"columns\":["
                + "{\"column_id\":\"10\",\"column_control\":0,\"column_name\":\"cname\",\"column_title\":\"名称\"}]}]}");
        // Served raw with its whole envelope written out. The match row carries the object id and
        // its values keyed by title.
        backend.serveRaw(Constants.MATCHING_PURCHASE, "{\"success\":true,\"code\":1,\"message\":\"\",\"value\":[{\"object\":\"9\",\"名称\":\"华丰\"}]}");
        backend.serve(Constants.TRANSACTION_DATA_ADD, "{\"data_id\":\"36\"}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).setup().get();
        settle(() -> text(activity.mListView, "客户:") != null);

        tap(row(activity, "客户:"));
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        final ObjectInputActivity objects = Robolectric.buildActivity(ObjectInputActivity.class, input.intent).setup().get();
        final View fields = objects.findViewById(R.id.inputList);
        settle(() -> text(fields, "名称:") != null);
        ((EditText) ((View) text(fields, "名称:").getParent()).findViewById(R.id.etValue)).setText("华");
        ((View) text(fields, "名称:").getParent()).findViewById(R.id.tvMatching).performClick();
        final ListView matches = objects.findViewById(R.id.listView);
        settle(() -> text(matches, "名称：华丰") != null);
        // The typed values are sent keyed by column_name (cname), not by title.
        assertEquals("{\"cname\":\"华\"}", backend.last(Constants.MATCHING_PURCHASE).field("screen"));
        // This picks the only match row, which sets the object screen's result.
        matches.performItemClick(matches.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(input.intent, Activity.RESULT_OK, shadowOf(objects).getResultIntent());

        tap(activity.findViewById(R.id.btnSave));
        settle(activity::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.TRANSACTION_DATA_ADD).field("data"));
        // The object column saves the match's object id 9, and cname takes 华丰, mapped from the
        // title 名称 in the match row.
        assertEquals("9", data.getString("customer"));
        assertEquals("华丰", data.getString("cname"));
    }

    /** The stock column opens the warehouse goods screen; saving there without a chosen stock is refused. */
    @Test
    public void theWarehouseGoodsScreenAsksForAStockBeforeSaving() throws Exception {
        // The stock column holds product P1, and the stock list is served empty.
        WarehouseEditActivity warehouse = openTheWarehouseGoodsScreen("{\"column_id\":\"12\",\"column_control\":11,\"column_name\":\"product\","
                + "\"column_title\":\"产品型号\",\"column_name_value\":\"P1\"}", "[]");
        // Opening the matching list sends the inventory request, which is waited for before its
        // gather field is checked.
        warehouse.findViewById(R.id.warehouse_recyclerView_matching).performClick();
        settle(() -> backend.last(Constants.HOUSE_INVENTORY_lIST) != null);
        assertEquals("1", backend.last(Constants.HOUSE_INVENTORY_lIST).field("gather"));
        // With no stock chosen, pressing save should show the warning checked next and leave the
        // screen open.
        warehouse.findViewById(R.id.warehouse_save_button).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择一个新的仓库货物") != null);
        assertFalse(warehouse.isFinishing());
    }

    /** A matched text field without units (颜色, a default match condition) is matched on the warehouse goods screen, sending no unit key. */
    @Test
    public void theWarehouseGoodsScreenMatchesATextFieldWithoutUnits() throws Exception {
        WarehouseEditActivity warehouse = openTheWarehouseGoodsScreen("{\"column_id\":\"13\",\"column_control\":0,\"column_name\":\"color\","
                + "\"column_title\":\"颜色\",\"column_name_value\":\"红\",\"column_unit\":[]}", "[]");
        warehouse.findViewById(R.id.warehouse_recyclerView_matching).performClick();
        settle(() -> backend.last(Constants.HOUSE_INVENTORY_lIST) != null);
        // The value goes as its own request field, named after the column: color. With column_unit
        // empty, no column_unit_key is sent.
        assertEquals("红", backend.last(Constants.HOUSE_INVENTORY_lIST).field("color"));
        assertNull(backend.last(Constants.HOUSE_INVENTORY_lIST).field("column_unit_key"));
    }

    /** Back pressed while the form is still loading closes the screen. */
    @Test
    public void backWhileTheFormLoadsClosesTheScreen() throws Exception {
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, FORM);
        TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).create().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A calculation formula divides left to right and opens nested brackets from the innermost out. */
    @Test
    public void formulasDivideLeftToRightAndOpenNestedBrackets() throws Exception {
        // Left to right, 8/4 = 2 and then 2/2 = 1, printed with eight decimals. Grouping from the
        // right would give 8/(4/2) = 4.
        assertEquals("1.00000000", SheetAdapter.opt("8/4/2"));
        // Innermost first: (1+2) = 3, then 3*3 = 9, returned without decimals.
        assertEquals("9", SheetAdapter.opt("((1+2)*3)"));
    }

    /** Opens a form with one picture column and picks there, kept as original, a gallery picture of this name and content. */
    private TransactionSheetFormEditActivity pickGalleryPicture(String name, byte[] content) throws Exception {
        // The form has one picture column, pics (control 4), whose column_type is image 3.
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"noGroups\":["
                + "{\"column_id\":\"6\",\"column_control\":4,\"column_name\":\"pics\",\"column_title\":\"图片\",\"column_type\":{\"key\":\"image\",\"value\":\"3\"}}]}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).setup().get();
        settle(() -> text(activity.mListView, "图片:") != null);

        AdapterView<?> pictures = row(activity, "图片:").findViewById(R.id.horizontalListView);
        // Clicking item 0 of the picture strip opens the gallery for a result.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // This adds the image to MediaStore, then writes the bytes to the DATA path the new row
        // reports, creating its folder first.
        Uri stored = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File photo;
        try (Cursor row = activity.getContentResolver().query(stored, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            photo = new File(row.getString(0));
        }
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), content);
        final CopyImageGridActivity gallery = Robolectric.buildActivity(CopyImageGridActivity.class, pick.intent).setup().get();
        final GridView grid = gallery.findViewById(R.id.gridview);
        // The grid has two cells, and the picture is the second one, child 1.
        settle(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        // iv_origin keeps the original, so the upload sends the file's own bytes; btn_ok returns
        // the pick.
        gallery.findViewById(R.id.iv_origin).performClick();
        gallery.findViewById(R.id.btn_ok).performClick();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        return activity;
    }

    static View row(TransactionSheetFormEditActivity activity, String title) {
        TextView label = text(activity.mListView, title);
        // The title is the failure message, so a failure names the label that was not found.
        assertTrue(title, label != null);
        // A label's parent is its row, and the row's inputs are looked up from there.
        return (View) label.getParent();
    }

    /** A stock chosen on the warehouse goods screen goes back to the form, also when its gather is empty. */
    @Test
    public void aChosenStockIsReturnedToTheForm() throws Exception {
        final WarehouseEditActivity warehouse = openTheWarehouseGoodsScreen("{\"column_id\":\"12\",\"column_control\":11,\"column_name\":\"product\","
                + "\"column_title\":\"产品型号\",\"column_name_value\":\"P1\"}", "[{\"inventory_id\":\"12\",\"status\":\"1\",\"gather\":\"\",\"产品型号\":\"P1\"}]");
        final RecyclerView stocks = warehouse.findViewById(R.id.recyclerView);
        settle(() -> stocks.getChildCount() == 1);

        stocks.getChildAt(0).performClick();
        // house_list_choose turning visible marks the stock as chosen before save is pressed.
        settle(() -> warehouse.findViewById(R.id.house_list_choose).getVisibility() == View.VISIBLE);
        warehouse.findViewById(R.id.warehouse_save_button).performClick();
        assertTrue(warehouse.isFinishing());
        // The chosen stock's id comes back as inventoryId even though its gather is empty.
        assertEquals("12", shadowOf(warehouse).getResultIntent().getStringExtra("inventoryId"));
    }

    /** Opens the warehouse goods screen of a stock column holding matchColumn (a JSON object), its stock list served as stocks. */
    private WarehouseEditActivity openTheWarehouseGoodsScreen(String matchColumn, String stocks) throws Exception {
        // 仓库货物 (control 43) has no column_not_match entries and one match column given by the
        // caller.
        backend.serve(Constants.GET_TRANSACTION_SHEET_FORM, "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"noGroups\":["
                + "{\"column_id\":\"11\",\"column_control\":43,\"column_name\":\"ware\",\"column_title\":\"仓库货物\",\"column_not_match\":[],\"columns\":["
                + matchColumn + "]}]}");
        // The extra answer carries the rule inventory_modular_edit 1 beside the stock list.
        backend.serve(Constants.HOUSE_INVENTORY_lIST, stocks, "{\"rule\":{\"inventory_modular_edit\":\"1\"}}");
        final TransactionSheetFormEditActivity activity = Robolectric.buildActivity(TransactionSheetFormEditActivity.class,
                new Intent().putExtra(TransactionSheetFormEditActivity.EXTRA_AFFAIR_ID, "5")).setup().get();
        settle(() -> text(activity.mListView, "仓库货物:") != null);
        // Tapping the row's content opens the warehouse goods screen for a result.
        row(activity, "仓库货物:").findViewById(R.id.llyContent).performClick();
        ShadowActivity.IntentForResult goods = shadowOf(activity).getNextStartedActivityForResult();
        return Robolectric.buildActivity(WarehouseEditActivity.class, goods.intent).setup().get();
    }
}
