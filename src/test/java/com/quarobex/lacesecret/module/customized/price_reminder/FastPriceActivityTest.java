/*
 * Tests FastPriceActivity, opened with a customized id, a screen JSON string and two position
 * extras, as the input form opens it for one row. Each test scripts GET_FAST_PRICE, opens the
 * screen through open and waits for the asynchronous load. The first checks the request fields,
 * then checks that tapping a price sets RESULT_OK with the colour, the price bean and the row
 * position. The second checks that an empty answer finishes the screen with no result intent.
 */
package com.quarobex.lacesecret.module.customized.price_reminder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.FastPriceBean;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastPriceActivityTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** Opened from an input row as the form does: the row's earlier prices show. */
    private FastPriceActivity open() {
        // EXTRA_REQUEST_POS 1 is the value expected back on the result; EXTRA_REQUEST_POSI is
        // passed as 0 and not checked.
        return Robolectric.buildActivity(FastPriceActivity.class, new Intent()
                .putExtra("customized_id", "7").putExtra("screen", "{\"customer\":\"华美\"}")
                .putExtra("EXTRA_REQUEST_POS", 1).putExtra("EXTRA_REQUEST_POSI", 0)).setup().get();
    }

    /** A tapped price goes back to the row it was asked for, with its colour. */
    @Test
    public void aTappedPriceGoesBackToItsRow() throws Exception {
        backend.serve(Constants.GET_FAST_PRICE, "[{\"title\":\"蕾丝A\",\"product_color\":\"红\","
                + "\"prices\":[{\"key\":\"单价\",\"value\":\"12\",\"unitText\":\"元/米\"}]}]");
        final FastPriceActivity prices = open();
        final RecyclerView rows = prices.findViewById(R.id.recyclerView);
        // The shown text joins value 12 and unitText 元/米, so finding 12元/米 shows that both fields
        // were bound.
        settle(() -> text(rows, "12元/米") != null);
        BackendStandIn.Recorded asked = backend.last(Constants.GET_FAST_PRICE);
        assertEquals("7", asked.field("customized_id"));
        // The screen string from the intent is sent unchanged.
        assertEquals("{\"customer\":\"华美\"}", asked.field("screen"));
        // page 1 is the first page requested.
        assertEquals("1", asked.field("page"));

        ((View) text(rows, "12元/米").getParent()).performClick();
        // The click went to the text's parent, the price item, not the text itself.
        assertEquals(Activity.RESULT_OK, shadowOf(prices).getResultCode());
        Intent result = shadowOf(prices).getResultIntent();
        // The colour comes from the product entry that holds the tapped price.
        assertEquals("红", result.getStringExtra("product_color"));
        // The price travels as a parcelable; value is the price's own value field, "12" here.
        assertEquals("12", ((FastPriceBean.PriceBean) result.getParcelableExtra("priceBean")).value);
        assertEquals(1, result.getIntExtra("EXTRA_REQUEST_POS", -1));
    }

    /** With no earlier prices the screen closes without an answer. */
    @Test
    public void noPricesCloseTheScreen() throws Exception {
        backend.serve(Constants.GET_FAST_PRICE, "[]");
        final FastPriceActivity prices = open();
        // An empty list makes the screen finish on its own, so the wait is on isFinishing.
        settle(prices::isFinishing);
        // Without a result intent the caller receives no price.
        assertNull(shadowOf(prices).getResultIntent());
    }
}
