/*
 * Drives CustomizedListFragment inside a minimal host activity against a scripted backend. Each
 * test scripts the GET_CUSTOMIZED_LIST answer, attaches the fragment through openTab, then uses
 * settle to wait until the asynchronous load has changed the views. One test checks that the first
 * row launches FastInputListActivity with the list's input type. The other checks that a refusal
 * answer swaps the list layout for the picture. setUp starts the backend fresh before every test,
 * so serve calls made inside a test affect only that test's fragment.
 */
package com.quarobex.lacesecret.module.customized.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.customized.CustomizedListActivityTest;
import com.quarobex.lacesecret.module.customized.list.FastInputListActivity;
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
public class CustomizedListFragmentTest {
    /** Stands in for MainActivity, which puts CustomizedListFragment on its third tab. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutResId() {
            return R.layout.view_no_scroll_list_view;
        }
    }

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Builds and fully sets up the host, then adds a new fragment to the content root. Each test
     * scripts its answer before calling this.
     */
    private CustomizedListFragment openTab() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CustomizedListFragment fragment = new CustomizedListFragment();
        // commitNow runs the transaction synchronously, so getView is not null once this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The tab lists the customized lists; a list opens its fast inputs with its input type. */
    @Test
    public void theTabListsAndOpensFastInputs() throws Exception {
        // The list data is shared with CustomizedListActivityTest, so changing that constant's
        // rows changes what this test finds at position 0.
        backend.serve(Constants.GET_CUSTOMIZED_LIST, CustomizedListActivityTest.LIST);
        CustomizedListFragment fragment = openTab();
        final RecyclerView rows = fragment.getView().findViewById(R.id.recyclerView);
        // settle polls until the row titled 出货快录 is bound; tapping earlier would find no child at
        // index 0.
        settle(() -> text(rows, "出货快录") != null);

        tap(rows.getChildAt(0));
        // Reads the intent the fragment's activity recorded, without launching that screen.
        Intent fast = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(FastInputListActivity.class.getName(), fast.getComponent().getClassName());
        // The expected "1" is the fast input type of the first row in the shared list data.
        assertEquals("1", fast.getStringExtra(FastInputListActivity.EXTRA_FAST_TYPE));
    }

    /** A company without the right (code 2258) sees the picture instead of the list. */
    @Test
    public void withoutTheRightThePictureShows() throws Exception {
        // serveRaw sends this envelope as it stands, so the fragment sees success false with code
        // 2258 instead of a wrapped value.
        backend.serveRaw(Constants.GET_CUSTOMIZED_LIST, "{\"success\":false,\"code\":2258,\"message\":\"无权限\",\"value\":null}");
        final CustomizedListFragment fragment = openTab();
        settle(() -> fragment.getView().findViewById(R.id.iv_image).getVisibility() == View.VISIBLE);
        // Waiting for the picture and then finding ll_layout GONE shows that the two views are
        // swapped, not both shown.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_layout).getVisibility());
    }
}
