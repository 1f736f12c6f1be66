/*
 * Covers TransactionSheetFormDetailActivity, the screen for one saved record, and the screens it
 * starts. Most tests go through open: it serves GET_TRANSACTION_DATA for record 77 of affair 5,
 * builds the activity, waits for the ungrouped 备注 value, and can then fire a popup-menu item. Each
 * test then takes the next started intent, builds that activity with Robolectric and drives it in
 * turn: the editor, edit history, offer system, warehouse, dialling and the source record. The
 * backend is recreated before each test, so answers served in one test never reach another.
 */
package com.quarobex.lacesecret.module.transaction.use.sheet.detail;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.use.edit_history.TransactionEditHistoryActivity;
import com.quarobex.lacesecret.module.transaction.use.favorite_transaction.warehouse.WarehouseActivity;
import com.quarobex.lacesecret.module.transaction.use.offer_system.OfferSystemActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionSheetFormDetailActivityTest {
    /**
     * Recreated before each test. Tests queue answers on it before opening a screen and read the
     * requests it recorded afterwards.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * This opens the record and picks the editor from the menu; the caller's editOption decides
     * whether editing is allowed.
     */
    private TransactionSheetFormDetailActivity open(String editOption) throws Exception {
        return open(editOption, R.id.theEditor);
    }

    private TransactionSheetFormDetailActivity open(String editOption, int menuItem) throws Exception {
        // The default extra keeps the record an 入库单.
        return open(editOption, menuItem, "\"affair_name\":\"入库单\",");
    }

    /**
     * extra is spliced into the JSON just before editOption, so it must be empty or end with a
     * comma. Tests use it to add affair_name, offer_system_data, other_choices, groups or
     * from_affair.
     */
    private TransactionSheetFormDetailActivity open(String editOption, int menuItem, String extra) throws Exception {
        // Every answer has one ungrouped field, 备注 with the value 加急, plus the message shown when
        // editing is refused.
        backend.serve(Constants.GET_TRANSACTION_DATA, "{\"affair_id\":\"5\",\"data_id\":\"77\"," + extra
                + "\"editOption\":" + editOption + ",\"editOptionMessage\":\"已开票，不能编辑\",\"noGroups\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_name_value\":\"加急\"}]}");
        final TransactionSheetFormDetailActivity activity = Robolectric.buildActivity(TransactionSheetFormDetailActivity.class,
                new Intent().putExtra("EXTRA_DATA_ID", "77").putExtra("EXTRA_AFFAIR_ID", "5")
                        .putExtra("EXTRA_AFFAIR_NAME", "入库单")).setup().get();
        // The rendered value ends with a space, so the search text must include it. Once it shows,
        // the record request has been answered and can be inspected.
        settle(() -> text(activity.findViewById(R.id.listView), "加急 ") != null);
        // The record request must carry data_id 77, taken from the launch intent.
        assertEquals("77", backend.last(Constants.GET_TRANSACTION_DATA).field("data_id"));
        // A menuItem of 0 skips the menu. Tests use it when they click a screen button or pick a
        // menu entry by title themselves.
        if (menuItem != 0) {
            // The item runs through the popup's menu without the popup being shown.
            activity.popupMenu.getMenu().performIdentifierAction(menuItem, 0);
        }
        return activity;
    }

    /** The record's fields show, and the menu's 编辑 opens the editor on this record. */
    @Test
    public void fieldsShowAndEditOpensTheEditor() throws Exception {
        TransactionSheetFormDetailActivity activity = open("0");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionSheetFormEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor must get the same record id the detail screen was opened with.
        assertEquals("77", edit.getStringExtra("EXTRA_DATA_ID"));
    }

    /** A record the server protects (editOption 1) shows the server's reason instead of the editor. */
    @Test
    public void aProtectedRecordShowsWhyItCannotBeEdited() throws Exception {
        TransactionSheetFormDetailActivity activity = open("1");
        // With editOption 1 nothing is started; the refusal appears in the latest dialog instead,
        // using the message text from the served answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("已开票，不能编辑", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** 修改记录 lists this record's edits, numbered down from the server's total. */
    @Test
    public void editHistoryListsTheRecordsEdits() throws Exception {
        // The extra JSON beside the list carries the paging total. With totalCount 4 and one edit,
        // that edit is numbered 4.
        backend.serve(Constants.AFFAIR_RECORD_LIST, "[{\"user_name\":\"张三\",\"ctime\":\"2024-05-03\",\"record_data\":\"数量 12→15\"}]",
                "{\"paging\":{\"totalCount\":4}}");
        TransactionSheetFormDetailActivity activity = open("0", R.id.menuEditHistory);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionEditHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The history screen is built from the very intent the detail screen started, so it has
        // the record id checked below.
        final TransactionEditHistoryActivity history = Robolectric.buildActivity(TransactionEditHistoryActivity.class, next).setup().get();
        settle(() -> text(history.findViewById(R.id.recyclerView), "修改内容：数量 12→15") != null);
        assertEquals("77", backend.last(Constants.AFFAIR_RECORD_LIST).field("data_id"));
        assertNotNull(text(history.findViewById(R.id.recyclerView), "编号：4"));
    }

    /** The offer system (成本核算) opens from the record; its typed cost is saved for the record. */
    @Test
    public void offerSystemCostIsSavedForTheRecord() throws Exception {
        backend.serve(Constants.ACCOUNTING_UPDATE, "{}");
        // The menu is skipped (0), and offer_system_data adds one plain column, 成本, keyed cost.
        TransactionSheetFormDetailActivity activity = open("0", 0, "\"affair_name\":\"入库单\",\"offer_system_data\":{\"type\":\"1\",\"columns\":["
                + "{\"column_id\":\"9\",\"column_control\":0,\"column_name\":\"cost\",\"column_title\":\"成本\"}]},");
        activity.findViewById(R.id.button_offer_system).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferSystemActivity.class.getName(), next.getComponent().getClassName());
        final OfferSystemActivity offer = Robolectric.buildActivity(OfferSystemActivity.class, next).setup().get();
        settle(() -> text(offer.findViewById(R.id.listView), "成本:") != null);
        // The input sits in the same row as its label, so it is found through the label's parent.
        EditText cost = ((View) text(offer.findViewById(R.id.listView), "成本:").getParent()).findViewById(R.id.etValue);
        cost.requestFocus();
        cost.setText("12.5");
        // The top-right text submits. The test waits for the screen to finish before it reads the
        // recorded update.
        offer.findViewById(R.id.tvTopRightText).performClick();
        settle(offer::isFinishing);
        assertEquals("77", backend.last(Constants.ACCOUNTING_UPDATE).field("data_id"));
        // data is a JSON string keyed by column_name, so cost maps to the typed 12.5.
        assertEquals("12.5", new JSONObject(backend.last(Constants.ACCOUNTING_UPDATE).field("data")).getString("cost"));
    }

    /** On a record that is not itself a stock slip, 进库 notifies the warehouse: its fill and matching fields load, and 生成入库单 sends the matched stock. */
    @Test
    public void intoWarehouseGeneratesTheStockInOrder() throws Exception {
        backend.serve(Constants.GET_FREQUENTLY_LIST, "[]");
        // fill lists fields typed on the warehouse screen. matching lists fields with values from
        // the record, here product P1.
        backend.serve(Constants.HOUSE_CHOICE, "{\"fill\":[{\"column_id\":\"20\",\"column_control\":0,\"column_name\":\"note\",\"column_title\":\"备注\"}],"
                + "\"matching\":[{\"column_id\":\"21\",\"column_control\":11,\"column_name\":\"product\",\"column_title\":\"产品\",\"column_name_value\":\"P1\"}]}");
        backend.serve(Constants.HOUSE_GENERATE, "{}");
        // The affair name 销售订单 makes this record something other than a stock slip, and menuInto
        // fires the 进库 entry.
        TransactionSheetFormDetailActivity activity = open("0", R.id.menuInto, "\"affair_name\":\"销售订单\",");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WarehouseActivity.class.getName(), next.getComponent().getClassName());
        final WarehouseActivity warehouse = Robolectric.buildActivity(WarehouseActivity.class, next).setup().get();
        // Both the choice request and the rendered 备注 fill row are waited for, so warehouse_type
        // is read from a request that was really sent.
        settle(() -> backend.last(Constants.HOUSE_CHOICE) != null && text(warehouse.findViewById(R.id.listView_warehous_choice), "备注:") != null);
        assertEquals("1", backend.last(Constants.HOUSE_CHOICE).field("warehouse_type"));

        // warehouse_last_button generates the order, and the screen finishing is the signal to
        // read the HOUSE_GENERATE request.
        warehouse.findViewById(R.id.warehouse_last_button).performClick();
        settle(warehouse::isFinishing);
        BackendStandIn.Recorded generate = backend.last(Constants.HOUSE_GENERATE);
        assertEquals("77", generate.field("affair_data_id"));
        // inventory_data holds the matching values keyed by column_name, so product keeps the
        // served P1.
        assertEquals("P1", new JSONObject(generate.field("inventory_data")).getString("product"));
    }

    /** A typed fill value and a matched value holding an inch mark reach the stock-in order as they are. */
    @Test
    public void intoWarehouseSendsValuesWithAnInchMarkAsTheyAre() throws Exception {
        // The served product is 花边 3 followed by a double quote: the Java escapes leave a
        // JSON-escaped quote, which the JSON parser turns back into a plain one.
        final WarehouseActivity warehouse = intoWarehouse("{\"fill\":[{\"column_id\":\"20\",\"column_control\":0,\"column_name\":\"note\",\"column_title\":\"备注\"}],"
                + "\"matching\":[{\"column_id\":\"21\",\"column_control\":11,\"column_name\":\"product\",\"column_title\":\"产品\",\"column_name_value\":\"花边 3\\\"\"}]}");
        settle(() -> text(warehouse.findViewById(R.id.listView_warehous_choice), "备注:") != null);
        EditText note = ((View) text(warehouse.findViewById(R.id.listView_warehous_choice), "备注:").getParent()).findViewById(R.id.etValue);
        note.requestFocus();
        // The typed note also ends in a double quote, so both values must pass through JSON
        // encoding into the request unchanged.
        note.setText("宽 12\"");

        warehouse.findViewById(R.id.warehouse_last_button).performClick();
        settle(warehouse::isFinishing);
        BackendStandIn.Recorded generate = backend.last(Constants.HOUSE_GENERATE);
        assertEquals("宽 12\"", new JSONObject(generate.field("other_data")).getString("note"));
        assertEquals("花边 3\"", new JSONObject(generate.field("inventory_data")).getString("product"));
    }

    /** A matched text field without units (an empty unit list) generates the stock-in order, sending no unit key. */
    @Test
    public void intoWarehouseGeneratesWithAMatchedTextFieldWithoutUnits() throws Exception {
        final WarehouseActivity warehouse = intoWarehouse("{\"fill\":[],\"matching\":[{\"column_id\":\"22\",\"column_control\":0,"
                + "\"column_name\":\"color\",\"column_title\":\"颜色\",\"column_name_value\":\"红\",\"column_unit\":[]}]}");
        // With fill empty there is no label to wait for, so the adapter being set marks that the
        // choice has loaded.
        settle(() -> ((RecyclerView) warehouse.findViewById(R.id.warehouse_recyclerView)).getAdapter() != null);

        warehouse.findViewById(R.id.warehouse_last_button).performClick();
        settle(warehouse::isFinishing);
        // color 红 comes from the matching column, and its empty column_unit must not add a
        // column_unit_key.
        JSONObject inventory = new JSONObject(backend.last(Constants.HOUSE_GENERATE).field("inventory_data"));
        assertEquals("红", inventory.getString("color"));
        assertFalse(inventory.has("column_unit_key"));
    }

    /** A target-list choice left out for want of targets does not shift the menu: the next choice runs its own action. */
    @Test
    public void aChoiceAfterASkippedTargetChoiceRunsItsOwnAction() throws Exception {
        backend.serve(Constants.GET_ORTHER_CHOICES, "{}");
        // There are two choices: c1 with content_type 3 first, then c2 生成出库 with content_type 0.
        TransactionSheetFormDetailActivity activity = open("0", 0, "\"affair_name\":\"销售订单\",\"other_choices\":["
                + "{\"content_id\":\"c1\",\"content_title\":\"下一步\",\"content_type\":\"3\"},"
                + "{\"content_id\":\"c2\",\"content_title\":\"生成出库\",\"content_type\":\"0\"}],");
        android.view.Menu menu = activity.popupMenu.getMenu();
        // The item is found by title, not by index, so the test works whether or not c1 got a menu
        // entry.
        for (int i = 0; i < menu.size(); i++) {
            if ("生成出库".equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        settle(() -> backend.last(Constants.GET_ORTHER_CHOICES) != null);
        // The request must carry c2. Getting c1 would mean the tapped entry ran the action of the
        // choice before it.
        assertEquals("c2", backend.last(Constants.GET_ORTHER_CHOICES).field("content_id"));
    }

    /** A record whose fields all sit in groups (no ungrouped list in the answer) still shows them. */
    @Test
    public void aRecordWithOnlyGroupedFieldsShows() throws Exception {
        // This test does not use open, because open always serves noGroups; here the only field
        // sits in group 3.
        backend.serve(Constants.GET_TRANSACTION_DATA, "{\"affair_id\":\"5\",\"data_id\":\"77\",\"affair_name\":\"入库单\",\"editOption\":0,"
                + "\"groups\":[{\"group_id\":3,\"group_name\":\"基本\",\"columns\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_name_value\":\"加急\"}]}]}");
        final TransactionSheetFormDetailActivity activity = Robolectric.buildActivity(TransactionSheetFormDetailActivity.class,
                new Intent().putExtra("EXTRA_DATA_ID", "77").putExtra("EXTRA_AFFAIR_ID", "5")
                        .putExtra("EXTRA_AFFAIR_NAME", "入库单")).setup().get();
        // The wait itself is the check: the grouped 加急 value has to render.
        settle(() -> text(activity.findViewById(R.id.listView), "加急 ") != null);
    }

    /** Of two linked records' phone numbers, the one tapped is dialled once the call permission is granted. */
    @Test
    public void theTappedPhoneNumberIsDialled() throws Exception {
        // There are two object columns (control 8), 客户 and 供应商, and each has a 手机号码 sub-field
        // holding a different number.
        TransactionSheetFormDetailActivity activity = open("0", 0, "\"affair_name\":\"入库单\",\"groups\":[{\"group_id\":3,\"group_name\":\"往来\",\"columns\":["
                + "{\"column_id\":\"2\",\"column_control\":8,\"column_name\":\"customer\",\"column_title\":\"客户\",\"columns\":["
                + "{\"column_id\":\"21\",\"column_control\":0,\"column_title\":\"手机号码\",\"column_name_value\":\"13800000001\"}]},"
                + "{\"column_id\":\"3\",\"column_control\":8,\"column_name\":\"vender\",\"column_title\":\"供应商\",\"columns\":["
                + "{\"column_id\":\"31\",\"column_control\":0,\"column_title\":\"手机号码\",\"column_name_value\":\"13900000002\"}]}]}],");
        // Each row reads three spaces, the title, a full-width colon, a space and the number.
        // Waiting for the second number means both rows are bound before the first one is tapped.
        settle(() -> text(activity.findViewById(R.id.listView), "   手机号码： 13900000002") != null);
        text(activity.findViewById(R.id.listView), "   手机号码： 13800000001").performClick();
        // The grant goes straight to onRequestPermissionsResult with request code 200 and
        // CALL_PHONE granted.
        activity.onRequestPermissionsResult(200, new String[]{android.Manifest.permission.CALL_PHONE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // 13800000001 is in the tapped first row. Getting the second row's 13900000002 here would
        // mean the wrong number was kept.
        assertEquals("tel:13800000001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The source row opens the record this one came from, in the source detail screen. */
    @Test
    public void theSourceRecordOpensFromTheSourceRow() throws Exception {
        // from_affair points at record 55 of 销售订单, with from_affair_view 1.
        TransactionSheetFormDetailActivity activity = open("0", 0, "\"affair_name\":\"出库单\","
                + "\"from_affair\":{\"from_affair_name\":\"销售订单\",\"from_affair_view\":\"1\",\"from_affair_data_id\":\"55\"},");
        // The source row shows the affair name followed by 事务.
        assertEquals("销售订单事务", ((TextView) activity.findViewById(R.id.tvValue)).getText().toString());
        activity.findViewById(R.id.ll_affairFrom).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionSheetFormSourceDetailActivity.class.getName(), next.getComponent().getClassName());
        final TransactionSheetFormSourceDetailActivity source = Robolectric.buildActivity(TransactionSheetFormSourceDetailActivity.class, next).setup().get();
        // The source screen must request record 55; the same served answer then renders 加急 there
        // too.
        settle(() -> "55".equals(backend.last(Constants.GET_TRANSACTION_DATA).field("data_id"))
                && text(source.findViewById(R.id.listView), "加急 ") != null);
    }

    /** The warehouse screen that a sales order's stock-in choice opens, its fill and matching columns given by choice. */
    private WarehouseActivity intoWarehouse(String choice) throws Exception {
        // Three answers are queued before open: an empty frequently-used list, the caller's fill
        // and matching choice, and an empty generate answer.
        backend.serve(Constants.GET_FREQUENTLY_LIST, "[]");
        backend.serve(Constants.HOUSE_CHOICE, choice);
        backend.serve(Constants.HOUSE_GENERATE, "{}");
        TransactionSheetFormDetailActivity activity = open("0", R.id.menuInto, "\"affair_name\":\"销售订单\",");
        // The warehouse screen is built from the intent that the menu action started.
        return Robolectric.buildActivity(WarehouseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }
}
