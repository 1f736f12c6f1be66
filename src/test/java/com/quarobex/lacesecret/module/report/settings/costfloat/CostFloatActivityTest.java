/*
 * Covers the cost float round trip. The list activity loads page 1 and shows each rate with a
 * percent sign. Tapping a row starts the edit activity for a result, and the test builds that
 * activity from the captured intent. The edit screen fetches the entry's info and fills the rate
 * and product list. Saving sends the new rate with the product ids. The edit result is then fed
 * back to the list, which must show the answered rate in place of the old one.
 */
package com.quarobex.lacesecret.module.report.settings.costfloat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.settings.costfloat.edit.CostFloatEditActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CostFloatActivityTest {

    /**
     * A float rate opens for editing with its products; the changed rate is sent with their ids
     * and the saved entry replaces the row.
     */
    @Test
    public void anEditedRateIsSentAndReplacesTheRow() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One row with rate 5, which the list renders as "5%".
        backend.serve(Constants.COST_FLOAT_LIST, "[{\"offer_cost_float_id\":\"1\",\"offer_cost_float_number\":\"5\","
                + "\"product_pnames\":\"蕾丝A\",\"user_realname\":\"张三\"}]");
        // The info answer carries the products whose ids the update must send back.
        backend.serve(Constants.COST_FLOAT_INFO, "{\"offer_cost_float_id\":\"1\",\"offer_cost_float_number\":\"5\","
                + "\"products\":[{\"product_id\":\"21\",\"itemName\":\"蕾丝A\"}]}");
        // The update answer carries rate 6, the value the list should show once the result comes
        // back.
        backend.serve(Constants.COST_FLOAT_UPDATE, "{\"offer_cost_float_id\":\"1\",\"offer_cost_float_number\":\"6\","
                + "\"product_pnames\":\"蕾丝A\"}");
        CostFloatActivity list = Robolectric.buildActivity(CostFloatActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "5%") != null);
        // The first list request asks for page "1".
        assertEquals("1", backend.last(Constants.COST_FLOAT_LIST).field("page"));

        rows.getChildAt(0).performClick();
        // The row tap starts the editor for a result, so this intent is both the input to the edit
        // screen and the key for returning its result.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        final CostFloatEditActivity edit = Robolectric.buildActivity(CostFloatEditActivity.class, open.intent).setup().get();
        final RecyclerView products = edit.findViewById(R.id.recyclerView);
        settle(() -> text(products, "蕾丝A") != null);
        // The editor asks for the info of the id carried in the intent, "1" here.
        assertEquals("1", backend.last(Constants.COST_FLOAT_INFO).field("offer_cost_float_id"));
        EditText rate = edit.findViewById(R.id.et_account);
        // The rate field is prefilled from the info answer before the user edits it.
        assertEquals("5", rate.getText().toString());
        rate.setText("6");
        tap(edit.findViewById(R.id.btn_save));
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.COST_FLOAT_UPDATE);
        assertEquals("6", sent.field("offer_cost_float_number"));
        // The id "21" comes from the info's product list, not from anything typed.
        assertEquals("21", sent.field("product_ids"));

        // The edit activity's own result intent is handed back to the list, so the row is updated
        // from that result.
        shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // "6%" appearing shows the saved entry replaced the old "5%" row.
        settle(() -> text(rows, "6%") != null);
    }
}
