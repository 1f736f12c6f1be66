/*
 * Tests CustomerListActivity, which asks for the customer version, then loads the list and shows
 * each group with the number of its companies. Each test serves version strings built from
 * System.nanoTime(), so every run offers a version the screen has not seen before and must fetch
 * the list. The tests cover a keyword search by company name, a keyword search that keeps the
 * chooser's conditions, and a new load on the next opening after a failed load.
 */
package com.quarobex.lacesecret.module.customer.list;

import java.util.ArrayList;
import com.quarobex.lacesecret.module.bean.ScreenColumnBean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.content.Intent;
import android.app.Activity;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerListActivityTest {
    /**
     * One group "5" and one company linked to it by customerGroupId, with no customers, so the
     * group's label reads "面料（1）".
     */
    static final String CUSTOMERS = "{\"groups\":[{\"id\":\"5\",\"title\":\"面料\"}],"
            + "\"customerCompanys\":[{\"company_id\":\"8\",\"company_name\":\"华美纺织\",\"customerGroupId\":\"5\"}],\"customers\":[]}";
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The list by company shows the served groups with their counts; a keyword is sent as the company-name condition. */
    @Test
    public void groupsAreShownAndAKeywordSearchesByCompanyName() throws Exception {
        long now = System.nanoTime();
        // Both version and user_version are built from nanoTime with the prefixes "l" and "u", so
        // neither can match an earlier run.
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"l" + now + "\",\"user_version\":\"u" + now + "\"}");
        backend.serve(Constants.CUSTOMER_LIST_SEARCH, CUSTOMERS);
        backend.serve(Constants.CUSTOMER_LIST, CUSTOMERS);
        final Activity activity = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        // The count in full-width brackets is the number of companies in the group: one company
        // points at group "5", giving "（1）".
        settle(() -> text(activity, "面料（1）") != null);
        // The version request is sent with modular "1".
        assertEquals("1", backend.last(Constants.CUSTOMER_VERSION).field("modular"));

        ((SearchView) activity.findViewById(R.id.searchView)).setText("华美");
        // Setting the search view's text sends a search request, with the keyword in its
        // company_name field.
        settle(() -> "华美".equals(backend.last(Constants.CUSTOMER_LIST_SEARCH).field("company_name")));
        assertEquals("1", backend.last(Constants.CUSTOMER_LIST_SEARCH).field("modular"));
    }

    /** A keyword typed by company after the chooser has come back is searched with the chooser's conditions. */
    @Test
    public void aKeywordByCompanyKeepsTheChoosersConditions() throws Exception {
        long now = System.nanoTime();
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"l" + now + "\",\"user_version\":\"u" + now + "\"}");
        backend.serve(Constants.CUSTOMER_LIST_SEARCH, CUSTOMERS);
        backend.serve(Constants.CUSTOMER_LIST, CUSTOMERS);
        final CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        settle(() -> text(activity, "面料（1）") != null);
        // A screen condition in JSON, the same string that must come back in the request's
        // "screen" field.
        String screen = "{\"customer_level\":\"3\"}";
        // Delivers the chooser's result directly through onActivityResult with REQUEST_CHOOSE: the
        // condition string under "BACK_TO_STRING" and the customer columns under
        // "BACK_TO_PRODUCT".
        activity.onActivityResult(CustomerListActivity.REQUEST_CHOOSE, Activity.RESULT_OK, new Intent().putExtra("BACK_TO_STRING", screen)
                .putParcelableArrayListExtra("BACK_TO_PRODUCT", new ArrayList<>(ScreenColumnBean.getCustomerColumns())));
        // Waits until the chooser's conditions have been sent as "screen" and refreshing has
        // stopped, so the keyword search below is the next request.
        settle(() -> screen.equals(backend.last(Constants.CUSTOMER_LIST_SEARCH).field("screen"))
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        ((SearchView) activity.findViewById(R.id.searchView)).setText("华美");
        settle(() -> "华美".equals(backend.last(Constants.CUSTOMER_LIST_SEARCH).field("company_name")));
        // The keyword search still sends the same screen string, so the keyword is searched
        // together with the chooser's conditions.
        assertEquals(screen, backend.last(Constants.CUSTOMER_LIST_SEARCH).field("screen"));
    }

    /** When the load after a version change failed, the next opening loads the list again. */
    @Test
    public void aFailedLoadIsLoadedAgainNextTime() throws Exception {
        long now = System.nanoTime();
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"l" + now + "\",\"user_version\":\"u" + now + "\"}");
        // The first opening's list request fails with success false, leaving that screen with no
        // list.
        backend.serveRaw(Constants.CUSTOMER_LIST_SEARCH, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        backend.serve(Constants.CUSTOMER_LIST, CUSTOMERS);
        final Activity first = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        settle(() -> backend.last(Constants.CUSTOMER_LIST_SEARCH) != null
                && !((SwipeRefreshLayout) first.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        // The working answer renames the group, so "丝绸（1）" can only come from a request made by
        // the second opening.
        backend.serve(Constants.CUSTOMER_LIST_SEARCH, CUSTOMERS.replace("面料", "丝绸"));
        // The second activity sees the same served version, yet must load the list again because
        // the previous load failed.
        final Activity again = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        settle(() -> text(again, "丝绸（1）") != null);
    }
}
