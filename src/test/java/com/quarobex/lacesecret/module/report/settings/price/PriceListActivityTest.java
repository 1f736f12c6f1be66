/*
 * Tests the offer price list and its add flow. The list shows each price's description, number
 * with a percent sign and a viewer label. The top bar's first right button starts
 * EditPriceActivity for a result. Saving there sends the typed name and number with permission
 * "1". Delivering RESULT_OK back to the list makes it fetch again and show the new entry.
 */
package com.quarobex.lacesecret.module.report.settings.price;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.settings.price.edit.EditPriceActivity;
import com.quarobex.lacesecret.widget.TopBar;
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {

    /** The offer prices list; a new price entered in the add screen is sent and the list reloads. */
    @Test
    public void anAddedPriceIsSentAndListed() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One price, 零售价 at 10, with permission "1".
        backend.serve(Constants.OFFER_PRICE_LIST, "[{\"offer_price_id\":\"1\",\"offer_price_des\":\"零售价\","
                + "\"offer_price_number\":\"10\",\"permission\":\"1\",\"user_realname\":\"张三\"}]");
        backend.serve(Constants.OFFER_PRICE_ADD, null);
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class).setup().get();
        final RecyclerView rows = prices.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "零售价") != null);
        // offer_price_number is shown with a percent sign.
        assertNotNull(text(rows, "10%"));
        // Permission "1" is shown as 所有人.
        assertNotNull(text(rows, "所有人"));

        tap((View) ((TopBar) prices.findViewById(R.id.topBar)).getRightBtnList().get(0));
        // The add button starts the editor for a result; its intent is reused to deliver that
        // result.
        ShadowActivity.IntentForResult add = shadowOf(prices).getNextStartedActivityForResult();
        assertEquals(EditPriceActivity.class.getName(), add.intent.getComponent().getClassName());
        EditPriceActivity edit = Robolectric.buildActivity(EditPriceActivity.class, add.intent).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("批发价");
        ((EditText) edit.findViewById(R.id.etDesc)).setText("8");
        tap(edit.findViewById(R.id.btn_save));
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.OFFER_PRICE_ADD);
        assertEquals("批发价", sent.field("offer_price_des"));
        // The second field, etDesc, holds the number, not a description.
        assertEquals("8", sent.field("offer_price_number"));
        // Permission "1" is sent although the test never touches it, so it is the add screen's
        // starting value.
        assertEquals("1", sent.field("permission"));

        // Served before the result is delivered, so the reload returns only 批发价.
        backend.serve(Constants.OFFER_PRICE_LIST, "[{\"offer_price_id\":\"2\",\"offer_price_des\":\"批发价\","
                + "\"offer_price_number\":\"8\",\"permission\":\"1\"}]");
        // The result carries no data; RESULT_OK alone makes the list reload.
        shadowOf(prices).receiveResult(add.intent, Activity.RESULT_OK, null);
        // Finding 批发价 proves the list was fetched again, since the first answer had only 零售价.
        settle(() -> text(rows, "批发价") != null);
    }
}
