/*
 * Covers the order-number picker for a sheet row. The screen loads a number list and searches
 * again as the user types. It returns the tapped number, or the preset one if nothing is tapped,
 * together with the row position it was given. When a customer id is passed, it asks a different
 * path for that customer's numbers.
 */
package com.quarobex.lacesecret.module.company_orders.filter.documentary_input;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DocumentaryInputActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** A sheet's 单证 column: typed text searches the order numbers, and the tapped one goes back to its row. */
    @Test
    public void aSearchedOrderNumberGoesBackToTheRow() throws Exception {
        // Two order numbers for the initial, unfiltered load.
        backend.serve(Constants.SIMPLE_DOCUMENTARY_LIST, "[\"DD001\",\"DD002\"]");
        // The row position 2 is passed in so the result can say which row it belongs to.
        DocumentaryInputActivity activity = Robolectric.buildActivity(DocumentaryInputActivity.class, new Intent()
                .putExtra(DocumentaryInputActivity.EXTRA_TITLE, "单证号").putExtra("EXTRA_REQUEST_POSITION", 2)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "DD002") != null);
        ((EditText) activity.findViewById(R.id.etValue)).setText("DD00");
        // Typing starts a new search, and the wait ends once a request with key "DD00" has been
        // recorded.
        settle(() -> "DD00".equals(backend.last(Constants.SIMPLE_DOCUMENTARY_LIST).field("key")));

        row(list, "DD002").performClick();
        // The top-right button confirms and sets the result intent.
        activity.findViewById(R.id.tvTopRightText).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("DD002", result.getStringExtra(DocumentaryInputActivity.EXTRA_RESULT));
        // The position comes back unchanged, with -1 only if it is missing.
        assertEquals(2, result.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }

    /** A row that already holds a number gets it back when 确定 is pressed without a tap. */
    @Test
    public void theNumberShownIsTheOneReturned() throws Exception {
        backend.serve(Constants.SIMPLE_DOCUMENTARY_LIST, "[\"DD001\",\"DD002\"]");
        // EXTRA_VALUE presets the chosen number.
        DocumentaryInputActivity activity = Robolectric.buildActivity(DocumentaryInputActivity.class, new Intent()
                .putExtra(DocumentaryInputActivity.EXTRA_VALUE, "DD001")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "DD002") != null);
        // Confirming without a tap returns the preset number, not a listed one.
        activity.findViewById(R.id.tvTopRightText).performClick();
        assertEquals("DD001", shadowOf(activity).getResultIntent().getStringExtra(DocumentaryInputActivity.EXTRA_RESULT));
    }

    /** With a customer (control 46) the numbers are those of that customer's fast inputs. */
    @Test
    public void aCustomersNumbersAreAskedForThatCustomer() throws Exception {
        backend.serve(Constants.SIMPLE_FASTINPUT_NUM, "[\"KH-7\"]");
        // Passing customized_id switches the load to the fast-input number path.
        DocumentaryInputActivity activity = Robolectric.buildActivity(DocumentaryInputActivity.class,
                new Intent().putExtra("customized_id", "31")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "KH-7") != null);
        assertEquals("31", backend.last(Constants.SIMPLE_FASTINPUT_NUM).field("customized_id"));
    }
}
