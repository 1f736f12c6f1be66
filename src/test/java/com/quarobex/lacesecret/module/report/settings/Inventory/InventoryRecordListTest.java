/*
 * Drives the inventory record list and its add screen under Robolectric against a local test
 * backend, checking the round trip of one stocktake. Unit names come from the unit table stored
 * through SPUtil, the list is served from the backend, and the add screen is built from the intent
 * the list starts for result. After the add request is recorded, the list endpoint is served again
 * with new data before the result is delivered, so the rows shown afterwards can only come from a
 * second load.
 */
package com.quarobex.lacesecret.module.report.settings.Inventory;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.lacesecret.module.bean.ValueIndex;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InventoryRecordListTest {

    /**
     * A warehouse's stocktakes list under its header, units shown by name; a stocktake entered in
     * the add screen is sent with its unit key and the list reloads.
     */
    @Test
    public void anAddedStocktakeIsSentWithItsUnitKey() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The unit table must be stored before the activity starts, since rows show quantity units
        // by name: key 1 maps to 公斤 and key 2 to 米, so the served row with quantity 80 and unit 1
        // should read "80 公斤".
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"inventory\":{\"inventory_quantity_unit\":"
                + "[{\"key\":\"1\",\"value\":\"公斤\"},{\"key\":\"2\",\"value\":\"米\"}],\"inventory_price_unit\":"
                + "[{\"key\":\"1\",\"value\":\"人民币\"}]}}}", ValueIndex.class).getAllUnit());
        backend.serve(Constants.INVENTORY_LIST, "[{\"inventory_record_id\":\"31\",\"inventory_quantity\":\"80\","
                + "\"inventory_quantity_unit\":\"1\",\"record_time\":\"2024-01-05 10:00\",\"notes\":\"月初\"}]");
        // A null body serves the add endpoint with no payload; the test needs only the recorded
        // request.
        backend.serve(Constants.INVENTORY_LIST_ADD, null);
        // The warehouse column goes in as a parcelable list extra, and its value 一号仓 is what the
        // header must show.
        TransactionSheetForm.GroupsBean.ColumnsBean house = new TransactionSheetForm.GroupsBean.ColumnsBean();
        house.column_title = "仓库";
        house.setColumn_name_value("一号仓");
        ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns = new ArrayList<>();
        columns.add(house);
        // The inventoryId extra comes back as the inventory_id field of both requests, and
        // quantity_nub 100 is expected to reappear in the add screen.
        InventoryRecordList records = Robolectric.buildActivity(InventoryRecordList.class, new Intent()
                .putParcelableArrayListExtra(InventoryRecordList.EXTRA_HOUSE_COLUMNS, columns)
                .putExtra("inventoryId", "5").putExtra("status", "99").putExtra("quantity_nub", "100")).setup().get();
        final RecyclerView rows = records.findViewById(R.id.recyclerView);
        // Waits until both the row text and the header value are rendered, because the list loads
        // asynchronously.
        settle(() -> text(rows, "80 公斤") != null && text(rows, "一号仓") != null);
        assertEquals("5", backend.last(Constants.INVENTORY_LIST).field("inventory_id"));

        records.findViewById(R.id.tvTopRightText).performClick();
        // Robolectric does not launch the add screen, so the recorded intent is used to build it
        // with the extras the list passed.
        ShadowActivity.IntentForResult add = shadowOf(records).getNextStartedActivityForResult();
        final InventoryRecordAdd stocktake = Robolectric.buildActivity(InventoryRecordAdd.class, add.intent).setup().get();
        assertNotNull(text(stocktake.getWindow().getDecorView(), "100"));
        ((EditText) stocktake.findViewById(R.id.etv_nub_text)).setText("90");
        stocktake.findViewById(R.id.llt_unit).performClick();
        // The unit picker dialog appears asynchronously, so the test waits for it and for its 米
        // entry before tapping.
        settle(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "米") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "米").performClick();
        ((EditText) stocktake.findViewById(R.id.tv_notes)).setText("月中");
        stocktake.findViewById(R.id.tvTopRightText).performClick();
        // The add screen finishing marks that the add request was sent and answered.
        settle(stocktake::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.INVENTORY_LIST_ADD);
        assertEquals("5", sent.field("inventory_id"));
        assertEquals("90", sent.field("inventory_quantity"));
        // 米 was picked, so its key 2 is sent rather than its name.
        assertEquals("2", sent.field("inventory_quantity_unit"));
        assertEquals("月中", sent.field("notes"));

        // Served again before the result arrives, so the reload triggered by RESULT_OK returns the
        // new row, quantity 90 with unit 2, shown as "90 米".
        backend.serve(Constants.INVENTORY_LIST, "[{\"inventory_record_id\":\"32\",\"inventory_quantity\":\"90\","
                + "\"inventory_quantity_unit\":\"2\"}]");
        shadowOf(records).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        settle(() -> text(rows, "90 米") != null);
    }
}
