package com.quarobex.lacesecret.module.transaction.use.list;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.main.MainScreen;
import com.quarobex.lacesecret.module.transaction.use.bar.TransactionBarManagerActivity;
import com.quarobex.lacesecret.module.transaction.use.sheet.detail.TransactionSheetFormDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionFragmentTest {
    /** Stands in for MainActivity, which puts TransactionFragment on its second tab. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutResId() {
            // Any layout serves here, since the fragment is added to android.R.id.content rather
            // than into this layout.
            return R.layout.view_no_scroll_list_view;
        }
    }

    BackendStandIn backend;

    /**
     * Every test that needs a live tab goes through this, so the fragment is attached before its
     * views are read.
     */
    private TransactionFragment openTab() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TransactionFragment fragment = new TransactionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The tab loads the chosen record kinds as tabs and the records as rows; a row opens its detail. */
    @Test
    public void barsBecomeTabsRowsShowAndARowOpensItsDetail() throws Exception {
        // One selected kind, 入库单 with id 5, and no hidden kinds.
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST,
                "{\"selected\":[{\"affair_id\":\"5\",\"affair_name\":\"入库单\"}],\"unselected\":[]}");
        // The second argument carries a rule with role_id 1 alongside the record list.
        backend.serve(Constants.GET_TRANSACTION_DATA_LIST,
                "[{\"data_id\":\"77\",\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"user_name\":\"张三\","
                        + "\"affair_time\":\"2024-05-01 10:00\",\"body\":[\"数量：12\"]}]",
                "{\"rule\":{\"role_id\":\"1\"}}");
        TransactionFragment fragment = openTab();
        final RecyclerView list = fragment.superTransactionFragment.getView().findViewById(R.id.recyclerView);
        // This waits on the backend alone, without idling the looper, until the adapter has items
        // and the list has laid out children.
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        TabLayout tabs = fragment.superTransactionFragment.getView().findViewById(R.id.tabLayout);
        // Tab 0 does not come from the bar list: one selected kind gives two tabs, and the kind
        // sits at index 1.
        assertEquals("入库单", tabs.getTabAt(1).getText().toString());
        // The bar list is requested with affair_category 0.
        assertEquals("0", backend.last(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST).field("affair_category"));
        // The first data load asks with affair_id 0, not the kind's id 5.
        assertEquals("0", backend.last(Constants.GET_TRANSACTION_DATA_LIST).field("affair_id"));
        assertTrue(text(list, "数量：12") != null);

        // tap clears the double-tap guard before opening the first row.
        tap(list.getChildAt(0));
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(TransactionSheetFormDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's data_id, 77, goes to the detail screen as its record id.
        assertEquals("77", detail.getStringExtra("EXTRA_DATA_ID"));
    }

    /** The tab manager: a hidden kind is added and saved, and the list's tabs follow the result. */
    @Test
    public void managedBarsAreSavedAndBecomeTheTabs() throws Exception {
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST,
                "{\"selected\":[{\"affair_id\":\"5\",\"affair_name\":\"入库单\"}],"
                        + "\"unselected\":[{\"affair_id\":\"6\",\"affair_name\":\"出库单\"}]}");
        TransactionFragment fragment = openTab();
        final TabLayout tabs = fragment.superTransactionFragment.getView().findViewById(R.id.tabLayout);
        // Two tabs are expected: the leading one plus the single selected kind.
        settle(() -> tabs.getTabCount() == 2);

        // The manager is started for a result, so the request intent is kept for receiveResult
        // below.
        tap(fragment.superTransactionFragment.getView().findViewById(R.id.ivManager));
        ShadowActivity.IntentForResult manage = shadowOf(fragment.getActivity()).getNextStartedActivityForResult();
        final TransactionBarManagerActivity manager = Robolectric.buildActivity(TransactionBarManagerActivity.class, manage.intent).setup().get();
        final RecyclerView hidden = manager.findViewById(R.id.unselectedRecyclerView);
        settle(() -> text(hidden, "出库单") != null);
        ((View) text(hidden, "出库单").getParent()).performClick();
        // Saving sends the selected ids to the setup endpoint.
        manager.findViewById(R.id.tvTopRightText).performClick();
        settle(manager::isFinishing);
        // The ids are joined with commas, the kind already selected first and then the added one:
        // 5,6.
        assertEquals("5,6", backend.last(Constants.SETUP_FAVORITE_TRANSACTION_BAR_LIST).field("affairIds"));
        assertEquals("0", backend.last(Constants.SETUP_FAVORITE_TRANSACTION_BAR_LIST).field("affair_category"));

        // The manager's result is handed back to the host by hand, and the tabs are rebuilt from
        // it.
        shadowOf(fragment.getActivity()).receiveResult(manage.intent, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
        // Three tabs: the leading one, 入库单 and the added 出库单 at index 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("出库单", tabs.getTabAt(2).getText().toString());
    }

    /** Leaving the tab before its kinds, or its reloaded records, arrive doesn't crash the app when they land. */
    @Test
    public void leavingBeforeTheAnswersArrive() throws Exception {
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST,
                "{\"selected\":[{\"affair_id\":\"5\",\"affair_name\":\"入库单\"}],\"unselected\":[]}");
        backend.serve(Constants.GET_TRANSACTION_DATA_LIST, "[{\"data_id\":\"77\",\"affair_id\":\"5\",\"body\":[]}]", "{\"rule\":{\"role_id\":\"1\"}}");
        // This first host is destroyed right after the fragment is attached, before any answer has
        // landed.
        ActivityController<Host> left = Robolectric.buildActivity(Host.class).setup();
        left.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TransactionFragment()).commitNow();
        left.pause().stop().destroy();
        // The wait holds until the destroyed host's bar request has reached the backend, so its
        // answer arrives after the destroy.
        TestBackend.await(() -> backend.last(Constants.GET_FAVORITE_TRANSACTION_BAR_LIST) != null);
        MainScreen.settle();

        // A second host loads fully, so a reload can be started and then left unanswered.
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        TransactionFragment fragment = new TransactionFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = fragment.superTransactionFragment.getView().findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the list's 100 ms refresh window
        // The refresh starts another data request, and the host is destroyed right after it.
        fragment.superTransactionFragment.refreshData();
        host.pause().stop().destroy();
        // The wait holds until the data-list path has been requested twice across both hosts, and
        // the test then settles.
        TestBackend.await(() -> backend.requests().stream().filter(r -> r.path.endsWith("affair-data-list")).count() == 2);
        MainScreen.settle();
    }
}
