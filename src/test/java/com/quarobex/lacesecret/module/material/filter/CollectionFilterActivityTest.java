/*
 * Checks the goods-list filter end to end: the models screen is opened against the test backend,
 * its top-bar filter button starts the filter screen, and the filter's choices come back as an
 * activity result. The test then reads what the models screen sends on its next collection search.
 * Order matters here, because the filter screen must set its result before handBack delivers it to
 * the models screen.
 */
package com.quarobex.lacesecret.module.material.filter;

import android.content.Intent;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivityTest;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionFilterActivityTest {

    /** The goods list's filter: the chosen stock state, model and width range come back and the list is searched with them. */
    @Test
    public void filtersGoods() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The order-screen endpoint answers with an empty array, so the filter's own request on
        // start succeeds with nothing to list.
        backend.serve(Constants.ORDER_SCREEN, "[]");
        CompanyModelActivity models = CompanyModelActivityTest.open(backend);
        // This is the same 700 ms pause that PersonalTab.tap uses to get past a double-tap guard
        // before a click.
        Thread.sleep(700);
        ((TopBar) models.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        // peek leaves the recorded start in the queue, so handBack can later pop this same request
        // and route the result to the models screen.
        Intent intent = shadowOf(models).peekNextStartedActivityForResult().intent;
        CollectionFilterActivity filter = start(intent);
        // The filter sends its request on start, so settle polls until it reaches the backend
        // before its type field is read.
        settle(() -> backend.last(Constants.ORDER_SCREEN) != null);
        assertEquals("8", backend.last(Constants.ORDER_SCREEN).field("type"));

        filter.findViewById(R.id.proCateradio31).performClick();
        ((EditText) filter.findViewById(R.id.et_product_name)).setText("A1");
        ((EditText) filter.findViewById(R.id.et_11)).setText("5");
        // This button ends the filter with its result, which handBack passes to the models screen
        // together with the pending start request.
        filter.findViewById(R.id.wantOrderCompony).performClick();
        PersonalTab.handBack(filter, models);

        // The test waits for a search that carries the chosen stock state, because an earlier
        // search may already be recorded without it.
        settle(() -> "1".equals(backend.last(Constants.COLLECTION_SEARCH).field("inventory")));
        BackendStandIn.Recorded sent = backend.last(Constants.COLLECTION_SEARCH);
        assertEquals("A1", sent.field("collection_pname"));
        // The lower bound 5 and an empty upper bound are joined by 至, which gives 5至.
        assertEquals("5至", sent.field("collection_width"));
        // A search from the filter starts again at page 1.
        assertEquals("1", sent.field("page"));
    }
}
