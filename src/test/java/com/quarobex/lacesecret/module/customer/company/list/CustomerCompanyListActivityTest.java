/*
 * Robolectric tests of the company picker list. The first test serves two companies after a "no
 * company" entry passed in the intent. It types into the SearchView to narrow the rows, clicks a
 * row and reads the picked company back from the result intent. The second test makes the list
 * request fail and checks that a later search shows zero rows.
 */
package com.quarobex.lacesecret.module.customer.company.list;

import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.app.Activity;
import android.content.Intent;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomerResponse;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomerCompanyListActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The served companies follow a "no company" entry; the search narrows them and a tap picks one. */
    @Test
    public void searchesAndPicksACompany() throws Exception {
        backend.serve(Constants.CUSTOMER_COMPANY_LIST, "[{\"company_id\":\"8\",\"company_name\":\"华美纺织\"},{\"company_id\":\"9\",\"company_name\":\"锦华花边\"}]");
        // The selected company passed in is id "0", 无公司, which the list shows ahead of the served
        // companies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerCompanyListActivity.class)
                .putExtra(CustomerCompanyListActivity.EXTRA_SELECT_COMPANY, new CustomerResponse.CustomerCompany("0", "无公司"));
        final Activity activity = Robolectric.buildActivity(CustomerCompanyListActivity.class, intent).setup().get();
        settle(() -> text(activity, "锦华花边") != null);
        assertNotNull(text(activity, "无公司"));

        ((SearchView) activity.findViewById(R.id.searchView)).setText("锦华");
        // Searching 锦华 hides 华美纺织, and the no-company entry as well, because its name does not
        // match either.
        settle(() -> text(activity, "华美纺织") == null);
        assertNull(text(activity, "无公司"));
        // row climbs from the text up to the RecyclerView's direct child, so the click lands on
        // the whole row.
        row(text(activity, "锦华花边")).performClick();
        assertTrue(activity.isFinishing());
        CustomerResponse.CustomerCompany picked = shadowOf(activity).getResultIntent()
                .getParcelableExtra(CustomerCompanyListActivity.EXTRA_SELECT_COMPANY);
        // The result carries the company as a Parcelable under the same key that was used to pass
        // one in.
        assertEquals("9", picked.company_id);
    }

    /** A search typed when the list did not come (the request failed) finds nothing instead of closing the app. */
    @Test
    public void searchWithoutAListFindsNothing() throws Exception {
        // serveRaw sends the whole envelope, here a failure with a null value, so the screen never
        // receives a company list.
        backend.serveRaw(Constants.CUSTOMER_COMPANY_LIST, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        final Activity activity = Robolectric.buildActivity(CustomerCompanyListActivity.class).setup().get();
        // Waits until the request has been made and refreshing has stopped, so the failure is
        // handled before anything is typed.
        settle(() -> backend.last(Constants.CUSTOMER_COMPANY_LIST) != null
                && !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        ((SearchView) activity.findViewById(R.id.searchView)).setText("锦华");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
