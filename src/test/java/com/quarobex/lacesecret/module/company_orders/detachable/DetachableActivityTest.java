/*
 * Drives the sub-order split screen against a local test backend: each test serves the split data,
 * builds the activity with the record id and chosen sub-order numbers, and waits for the async
 * load to draw the sub-order rows. It then edits values in a nested sheet and checks the JSON sent
 * on save. The first test covers the rest popup and the shares saved per sub-order. The second
 * covers a left-to-right subtraction formula that fills a result column.
 */
package com.quarobex.lacesecret.module.company_orders.detachable;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class DetachableActivityTest {
    /**
     * Open-ended JSON prefix for one detachable quantity column. Each use appends its own
     * column_name_value and closes the object itself, so this string is never valid JSON on its
     * own.
     */
    static final String COLUMN = "{\"column_name\":\"quantity\",\"column_title\":\"数量\",\"column_control\":0,\"column_detachable\":1,";

    /**
     * The record's quantity is shared out among the chosen sub-orders: 结余 shows what is left
     * (100 less 30 and 60), and saving sends the record's and each sub-order's share.
     */
    @Test
    public void theSharesAndTheRestAreSaved() throws Exception {
        // Each test starts its own backend, so recorded requests never carry over between tests.
        BackendStandIn backend = TestBackend.start();
        // The source record holds 100 in unit key m, shown as 米. The two sub-orders load with 40
        // and 60, and both are marked as added.
        backend.serve(Constants.DETACHABLE_ADD, "{\"source\":{\"affair_name\":\"销售订单\",\"affair_columns\":[" + COLUMN
                + "\"column_name_value\":\"100\",\"column_unit_key\":\"m\",\"column_unit\":[{\"key\":\"m\",\"value\":\"米\"}]}]},"
                + "\"documentary\":[{\"documentary_number\":\"DD001-1\",\"documentary_state\":\"0\",\"documentary_add\":\"1\",\"affair_columns\":["
                + COLUMN + "\"column_name_value\":\"40\"}]},{\"documentary_number\":\"DD002-1\",\"documentary_state\":\"0\","
                + "\"documentary_add\":\"1\",\"affair_columns\":[" + COLUMN + "\"column_name_value\":\"60\"}]}]}");
        // The update path answers with an empty object; the save only needs a reply before the
        // screen finishes.
        backend.serve(Constants.UPDATA_DETACHABLE, "{}");
        // data_id keys the record's share in the saved data. The comma list names the sub-orders,
        // and show_source asks for the record's own section.
        DetachableActivity activity = Robolectric.buildActivity(DetachableActivity.class, new Intent().putExtra("data_id", "77")
                .putExtra("add_documentary_modulars", "DD001-1,DD002-1").putExtra("show_source", "1")).setup().get();
        final RecyclerView shares = activity.findViewById(R.id.recyclerView);
        // The split data loads asynchronously, so the test waits until the last sub-order's row is
        // drawn before touching any view.
        settle(() -> text(shares, "订单号DD002-1") != null);
        // The activity passes the chosen sub-order list through to the load request unchanged.
        assertEquals("DD001-1,DD002-1", backend.last(Constants.DETACHABLE_ADD).field("add_documentary_modulars"));
        assertEquals("销售订单可拆分字段有：", ((TextView) activity.findViewById(R.id.tv_explain)).getText().toString());

        // Each sub-order row holds its own nested sheet, so the value field is looked up inside
        // that row's list, not on the activity.
        View first = row(shares, "订单号DD001-1");
        EditText share = first.findViewById(R.id.detachablelistView).findViewById(R.id.etValue);
        // The field gets focus before its text changes, in the same order as a user's edit.
        share.requestFocus();
        share.setText("30");
        // The rest is 100 less 30 (the new first share) less 60, giving 10. The popup prints it as
        // a decimal followed by the unit's display value.
        activity.findViewById(R.id.bt_rest).performClick();
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "数量:\t10.0米"));

        tap(activity.findViewById(R.id.btn_save));
        // Saving finishes the activity once the update request has been answered.
        settle(activity::isFinishing);
        assertEquals("77", backend.last(Constants.UPDATA_DETACHABLE).field("data_id"));
        // The data field is itself a JSON string, keyed by the record's data_id and by each
        // sub-order number, with column names inside.
        JSONObject data = new JSONObject(backend.last(Constants.UPDATA_DETACHABLE).field("data"));
        // The record keeps its loaded 100. The first sub-order sends the edited 30 in place of its
        // loaded 40, and the untouched one keeps 60.
        assertEquals("100", data.getJSONObject("77").getString("quantity"));
        assertEquals("30", data.getJSONObject("DD001-1").getString("quantity"));
        assertEquals("60", data.getJSONObject("DD002-1").getString("quantity"));
    }

    /** A share's formula runs from left to right: 总数 100 less 损耗 10 less 退货 5 saves 结余 85. */
    @Test
    public void aFormulaSubtractsFromLeftToRight() throws Exception {
        // The same four columns serve as both the source and the sub-order sheet. The 退货 and 结余
        // columns start empty, so 结余 only gets a value from the formula.
        BackendStandIn backend = TestBackend.start();
        String columns = "[" + column("total", "总数", "100") + "," + column("loss", "损耗", "10") + ","
                + column("back", "退货", "") + "," + column("rest", "结余", "") + "]";
        // The formula writes to rest with accuracy "0". Its steps are total, then minus loss, then
        // minus back; the first step's empty operator marks the starting value.
        backend.serve(Constants.DETACHABLE_ADD, "{\"source\":{\"affair_name\":\"销售订单\",\"affair_columns\":" + columns
                + ",\"calculations\":[{\"calculation_result\":\"rest\",\"calculation_result_accuracy\":\"0\",\"calculation_steps\":["
                + "{\"operator\":\"\",\"algebras\":[{\"algebra\":\"total\"}]},{\"operator\":\"-\",\"algebras\":[{\"algebra\":\"loss\"}]},"
                + "{\"operator\":\"-\",\"algebras\":[{\"algebra\":\"back\"}]}]}]},\"documentary\":[{\"documentary_number\":\"DD001-1\","
                + "\"documentary_state\":\"0\",\"documentary_add\":\"1\",\"affair_columns\":" + columns + "}]}");
        backend.serve(Constants.UPDATA_DETACHABLE, "{}");
        DetachableActivity activity = Robolectric.buildActivity(DetachableActivity.class, new Intent().putExtra("data_id", "77")
                .putExtra("add_documentary_modulars", "DD001-1").putExtra("show_source", "1")).setup().get();
        final RecyclerView shares = activity.findViewById(R.id.recyclerView);
        settle(() -> text(shares, "订单号DD001-1") != null);

        // The sub-order's sheet is a nested RecyclerView, and a column row is found in it by its
        // title.
        RecyclerView sheet = row(shares, "订单号DD001-1").findViewById(R.id.detachablelistView);
        EditText back = row(sheet, "退货").findViewById(R.id.etValue);
        back.requestFocus();
        // Typing 5 into 退货 re-runs the formula: 100 − 10 = 90, then 90 − 5 = 85.
        back.setText("5");
        tap(activity.findViewById(R.id.btn_save));
        settle(activity::isFinishing);
        JSONObject data = new JSONObject(backend.last(Constants.UPDATA_DETACHABLE).field("data"));
        // With accuracy "0" the saved result is the whole number "85", with no decimal part.
        assertEquals("85", data.getJSONObject("DD001-1").getString("rest"));
    }

    /**
     * Builds one closed detachable column object with control type 0. An empty value gives an
     * empty column_name_value string.
     */
    static String column(String name, String title, String value) {
        return "{\"column_name\":\"" + name + "\",\"column_title\":\"" + title + "\",\"column_control\":0,"
                + "\"column_detachable\":1,\"column_name_value\":\"" + value + "\"}";
    }
}
