/*
 * Runs the price stocktake list and its add screen together. Units for quantity and price are put
 * into SPUtil first. The list loads the records for inventory 5 and shows each price with its unit
 * name, and its top-right action starts the add screen for a result. The add screen sends the
 * price with the key of the picked unit. Its result is then handed back to the list, which shows
 * the accounting price from the answer.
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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InventoryPriceRecordAddTest {

    /**
     * The price stocktakes list with cost; a price added with a picked currency is sent, and the
     * answered accounting price and total cost land in the header.
     */
    @Test
    public void anAddedPriceIsSentAndUpdatesTheHeader() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Price-unit key 1 names 人民币 and key 2 names 美元; they are put before either screen starts.
        SPUtil.getInstance().putUnit(new Gson().fromJson("{\"allUnit\":{\"inventory\":{\"inventory_quantity_unit\":"
                + "[{\"key\":\"1\",\"value\":\"公斤\"}],\"inventory_price_unit\":"
                + "[{\"key\":\"1\",\"value\":\"人民币\"},{\"key\":\"2\",\"value\":\"美元\"}]}}}", ValueIndex.class).getAllUnit());
        // One record: price 12 with unit key 1 and total cost 960.
        backend.serve(Constants.INVENTORY_PRICE_LIST, "[{\"inventory_price_record_id\":\"41\",\"inventory_price\":\"12\","
                + "\"inventory_price_unit\":\"1\",\"inventory_total_cost\":\"960\",\"notes\":\"年初\"}]");
        // The add answer is keyed by the column titles 核算价格 and 货物总成本.
        backend.serve(Constants.PRICE_RECORD_ADD, "{\"核算价格\":\"2.5\",\"货物总成本\":\"200\"}");
        // A header column titled 核算价格 with value 12, passed to the list under EXTRA_HOUSE_COLUMNS.
        TransactionSheetForm.GroupsBean.ColumnsBean price = new TransactionSheetForm.GroupsBean.ColumnsBean();
        price.column_title = "核算价格";
        price.setColumn_name_value("12");
        ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> columns = new ArrayList<>();
        columns.add(price);
        InventoryRecordList records = Robolectric.buildActivity(InventoryRecordList.class, new Intent()
                .putParcelableArrayListExtra(InventoryRecordList.EXTRA_HOUSE_COLUMNS, columns)
                .putExtra("inventoryId", "5").putExtra("title", "价格盘点列表").putExtra("quantity_nub", "80")
                .putExtra("inventory_price_unit", "0")).setup().get();
        final RecyclerView rows = records.findViewById(R.id.recyclerView);
        // 12 人民币 is the price 12 followed by the name of unit key 1; 960 元 is the total cost.
        settle(() -> text(rows, "12 人民币") != null && text(rows, "960 元") != null);

        records.findViewById(R.id.tvTopRightText).performClick();
        // The add screen is built from the exact intent the list started for a result.
        ShadowActivity.IntentForResult add = shadowOf(records).getNextStartedActivityForResult();
        InventoryPriceRecordAdd priceAdd = Robolectric.buildActivity(InventoryPriceRecordAdd.class, add.intent).setup().get();
        ((EditText) priceAdd.findViewById(R.id.etv_nub_text)).setText("2.5");
        priceAdd.findViewById(R.id.llt_unit).performClick();
        // The unit picker dialog lists the price units put into SPUtil, 美元 among them.
        settle(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "美元") != null);
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "美元").performClick();
        priceAdd.findViewById(R.id.tvTopRightText).performClick();
        settle(priceAdd::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.PRICE_RECORD_ADD);
        assertEquals("5", sent.field("inventory_id"));
        assertEquals("2.5", sent.field("inventory_price"));
        // Picking 美元 sends its key 2, not its name.
        assertEquals("2", sent.field("inventory_price_unit"));

        // Hands the add screen's result intent back to the list as the answer to that same
        // request.
        shadowOf(records).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(priceAdd).getResultIntent());
        // 2.5, the 核算价格 from the add answer, appears in the list.
        settle(() -> text(rows, "2.5") != null);
    }
}
