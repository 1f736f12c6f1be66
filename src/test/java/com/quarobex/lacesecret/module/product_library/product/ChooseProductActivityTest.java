/*
 * Tests the product library list and its filter round trip. The list loads a page from the product
 * search endpoint and shows each item's name in a RecyclerView. Its first top-bar button opens the
 * filter screen for a result. The test builds the filter activity from the Intent that was
 * started, then hands the filter's result Intent back to the list through onActivityResult, and
 * checks that the reload carries the typed name.
 */
package com.quarobex.lacesecret.module.product_library.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.product_library.choose.ProductChooseActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseProductActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A one-page answer with a single product, "LX-7". The test later adds a second item by
     * replacing the "]}" that closes the list.
     */
    static final String PAGE = "{\"page\":1,\"pageCount\":\"1\",\"pageSize\":15,\"totalCount\":\"1\","
            + "\"rule\":{\"product_modular_public_see\":\"1\"},"
            + "\"list\":[{\"product_id\":\"7\",\"itemId\":\"7\",\"itemName\":\"LX-7\",\"is_cabinet\":\"0\"}]}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * The library shows the served products; the name typed on the filter screen goes out with
     * the reload that its result starts.
     */
    @Test
    public void listsProductsAndReloadsWithTheFilterScreensName() throws Exception {
        // Both endpoints are served before the activity is built, so its first load already finds
        // an answer.
        backend.serve(Constants.PRODUCT_SEARCH, PAGE);
        backend.serve(Constants.ORDER_SCREEN, "[]");
        final ChooseProductActivity activity = Robolectric.buildActivity(ChooseProductActivity.class).setup().get();
        // Moves the main looper clock forward 100 ms so that delayed posts from setup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The single served product gives one row.
        TestBackend.await(() -> list.getChildCount() == 1);
        assertEquals("LX-7", ((TextView) list.getChildAt(0).findViewById(R.id.chooseProGridText)).getText().toString());
        assertEquals("1", backend.last(Constants.PRODUCT_SEARCH).field("page"));

        // The top-bar button is guarded against fast taps, hence the delayed click.
        slowClick(((TopBar) activity.findViewById(R.id.topBar)).getRightBtnList().get(0));
        Intent toFilter = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProductChooseActivity filter = Robolectric.buildActivity(ProductChooseActivity.class, toFilter).setup().get();
        ((EditText) filter.findViewById(R.id.et_product_name)).setText("LX");
        filter.findViewById(R.id.wantOrderCompony).performClick();

        backend.serve(Constants.PRODUCT_SEARCH, PAGE.replace("]}", ",{\"product_id\":\"8\",\"itemId\":\"8\",\"itemName\":\"LX-8\",\"is_cabinet\":\"0\"}]}"));
        // The filter's result goes back to the list by hand, with request code 5.
        activity.onActivityResult(5, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The new answer has two items, so two rows show that the reload used the answer served
        // after the filter.
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals("LX", backend.last(Constants.PRODUCT_SEARCH).field("product_pname"));
    }

    /** The app drops a guarded tap that comes within 0.6 s of the previous one (CommonUtil.isFastClick). */
    private static void slowClick(android.view.View view) throws InterruptedException {
        // 650 ms keeps the tap outside the 0.6 s window, even when it follows another guarded tap.
        Thread.sleep(650);
        view.performClick();
    }
}
