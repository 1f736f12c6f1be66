/*
 * Covers the favourite record-kind screens. The transaction list's add button leads to
 * FavoriteTransactionActivity, its 添加 leads to CompanyTransactionActivity, and that screen also
 * has a search. KINDS, one group 仓库 holding one kind 入库单 with id 5, is served as both the
 * favourites and the company's kinds. The first test hosts TransactionFragment the way
 * TransactionFragmentTest does. setUp gives each test a fresh backend before any screen is built.
 */
package com.quarobex.lacesecret.module.transaction.use.favorite_transaction;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.use.company_transaction.CompanyTransactionActivity;
import com.quarobex.lacesecret.module.transaction.use.list.TransactionFragment;
import com.quarobex.lacesecret.module.transaction.use.list.TransactionFragmentTest;
import com.quarobex.lacesecret.module.transaction.use.sheet.edit.TransactionSheetFormEditActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTransactionActivityTest {
    /**
     * One group holding one kind; the ids checked in the tests are the kind's affair_id, 5.
     */
    static final String KINDS = "[{\"affair_group_id\":\"1\",\"affair_group_title\":\"仓库\",\"affairs\":["
            + "{\"affair_id\":\"5\",\"affair_name\":\"入库单\",\"affair_group_id\":\"1\"}]}]";
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The list's add button lists the favourite record kinds; a kind opens an empty form for it. */
    @Test
    public void aChosenKindOpensItsForm() throws Exception {
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_LIST, KINDS);
        // The host activity from TransactionFragmentTest stands in for the main screen that holds
        // the list.
        TransactionFragmentTest.Host host = Robolectric.buildActivity(TransactionFragmentTest.Host.class).setup().get();
        TransactionFragment fragment = new TransactionFragment();
        // commitNow attaches the fragment at once, so its inner views exist for the tap below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The add button lives in the view of the fragment's superTransactionFragment, not in the
        // host's own layout.
        tap(fragment.superTransactionFragment.getView().findViewById(R.id.bt_add_transaction));
        Intent add = shadowOf(host).getNextStartedActivity();
        assertEquals(FavoriteTransactionActivity.class.getName(), add.getComponent().getClassName());

        final FavoriteTransactionActivity kinds = Robolectric.buildActivity(FavoriteTransactionActivity.class, add).setup().get();
        final RecyclerView list = kinds.findViewById(R.id.recyclerView);
        settle(() -> text(list, "入库单") != null);
        // The click below goes straight to performClick, so the sleep is what clears the 0.6 s
        // double-tap guard.
        Thread.sleep(700);
        // With one group holding one kind, the kind is child 1 and child 0 is taken by the group.
        list.getChildAt(1).performClick();
        Intent form = shadowOf(kinds).getNextStartedActivity();
        assertEquals(TransactionSheetFormEditActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the kind's id and name taken from KINDS.
        assertEquals("5", form.getStringExtra("EXTRA_AFFAIR_ID"));
        assertEquals("入库单", form.getStringExtra("EXTRA_AFFAIR_NAME"));
    }

    /** 添加 lists the company's record kinds; tapping one adds it to the favourites. */
    @Test
    public void aCompanyKindIsAddedToTheFavourites() throws Exception {
        // The favourites start empty; the company list and the add endpoint are served for the
        // screens reached next.
        backend.serve(Constants.GET_FAVORITE_TRANSACTION_LIST, "[]");
        backend.serve(Constants.GET_USE_TRANSACTION_LIST, KINDS);
        backend.serve(Constants.POST_ADD_FAVORITE_TRANSACTION, "{}");
        FavoriteTransactionActivity favourites = Robolectric.buildActivity(FavoriteTransactionActivity.class).setup().get();
        // 添加 is the top-right text of the favourites screen.
        tap(favourites.findViewById(R.id.tvTopRightText));
        Intent next = shadowOf(favourites).getNextStartedActivity();
        assertEquals(CompanyTransactionActivity.class.getName(), next.getComponent().getClassName());

        final CompanyTransactionActivity company = Robolectric.buildActivity(CompanyTransactionActivity.class, next).setup().get();
        final RecyclerView list = company.findViewById(R.id.recyclerView);
        settle(() -> text(list, "入库单") != null);
        ((View) text(list, "入库单").getParent()).performClick();
        // The add request can come after the click returns, so the wait holds until the backend
        // has recorded it.
        settle(() -> backend.last(Constants.POST_ADD_FAVORITE_TRANSACTION) != null);
        // The added kind is sent by its affair_id.
        assertEquals("5", backend.last(Constants.POST_ADD_FAVORITE_TRANSACTION).field("affair_id"));
    }

    /** A search typed while the company has no record kinds leaves the list empty. */
    @Test
    public void aSearchWithNoCompanyKindsShowsNothing() throws Exception {
        // The company has no record kinds at all.
        backend.serve(Constants.GET_USE_TRANSACTION_LIST, "[]");
        final CompanyTransactionActivity company = Robolectric.buildActivity(CompanyTransactionActivity.class).setup().get();
        // The search is typed only after the list request has been recorded.
        settle(() -> backend.last(Constants.GET_USE_TRANSACTION_LIST) != null);
        ((SearchView) company.findViewById(R.id.searchView)).setText("入");
        RecyclerView list = company.findViewById(R.id.recyclerView);
        // With nothing loaded, a search for 入 still leaves zero items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
