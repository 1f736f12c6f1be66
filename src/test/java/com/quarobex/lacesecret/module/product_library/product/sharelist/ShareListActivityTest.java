/*
 * Tests the share list and the screen that adds a share. The list is loaded from the share list
 * endpoint. Its first top-bar button opens the share screen, and the share screen's product button
 * opens a chooser; the chooser's answer is fed back with receiveResult. Saving sends the add
 * request and finishes the screen. The test passes the share screen's result back to the list by
 * hand and checks that the list reloads from page 1. A second test serves a failed load and checks
 * that adding still opens the share screen.
 */
package com.quarobex.lacesecret.module.product_library.product.sharelist;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.product_library.product.PicturesShareActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareListActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * The share list shows the served shares; a new share with the chosen product and a title is
     * sent on "保存", and its result reloads the list.
     */
    @Test
    public void newShareIsSentAndTheListReloads() throws Exception {
        // The list answer carries the default share time "1周", which the share screen later shows
        // and sends. A second JSON string holding paging and rule is passed as well.
        backend.serve(Constants.PRODUCT_SHARE_LIST, "{\"share_time_def\":\"1周\",\"max_share_number\":10,\"share_time_options\":[],"
                + "\"list\":[{\"share_id\":\"4\",\"title\":\"春季新款\",\"hits\":\"3\"}]}",
                "{\"paging\":{\"totalCount\":1},\"rule\":{\"role_id\":\"1\"}}");
        final ShareListActivity list = Robolectric.buildActivity(ShareListActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The one served share gives one row.
        TestBackend.await(() -> rows.getChildCount() == 1);
        assertEquals("春季新款", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        slowClick(((TopBar) list.findViewById(R.id.topBar)).getRightBtnList().get(0));
        Intent toShare = shadowOf(list).getNextStartedActivityForResult().intent;
        // The new screen is built from the Intent the list started.
        final PicturesShareActivity share = Robolectric.buildActivity(PicturesShareActivity.class, toShare).setup().get();
        assertEquals("1周", ((TextView) share.findViewById(R.id.tv_time)).getText().toString());
        slowClick(share.findViewById(R.id.tv_product));
        Intent toChooser = shadowOf(share).getNextStartedActivityForResult().intent;
        // Feeds the chooser's answer straight back to the share screen, with product ids "7,8".
        shadowOf(share).receiveResult(toChooser, Activity.RESULT_OK, new Intent().putExtra("productIds", "7,8"));
        ((EditText) share.findViewById(R.id.et_title)).setText("夏季");
        share.findViewById(R.id.tvTopRightText).performClick();
        // The add request is sent asynchronously, so the recorded request is read only once the
        // screen is finishing.
        TestBackend.await(share::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.PRODUCT_SHARE_ADD);
        assertEquals("7,8", sent.field("product_ids"));
        assertEquals("夏季", sent.field("title"));
        assertEquals("1周", sent.field("share_time"));

        // The count taken here makes the wait below end only on a new request, not on the first
        // load.
        int before = backend.requests().size();
        list.onActivityResult(ShareListActivity.REQUEST_PICTRUE_SHARE, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        TestBackend.await(() -> backend.requests().size() > before);
        // The reload asks again for page 1.
        assertEquals("1", backend.last(Constants.PRODUCT_SHARE_LIST).field("page"));
    }

    /** When the list could not be loaded, the add button still opens the share screen. */
    @Test
    public void addOpensTheShareScreenAfterAFailedLoad() throws Exception {
        // The answer is given in full, with success false and a null value, so the list's load
        // fails.
        backend.serveRaw(Constants.PRODUCT_SHARE_LIST, "{\"success\":false,\"code\":0,\"message\":\"加载失败\",\"value\":null}");
        final ShareListActivity list = Robolectric.buildActivity(ShareListActivity.class).setup().get();
        final SwipeRefreshLayout swipe = list.findViewById(R.id.swipeItemLayout);
        // Waits until the list request has been made and the refresh indicator has stopped, so the
        // failure is handled before add is tapped.
        TestBackend.await(() -> backend.last(Constants.PRODUCT_SHARE_LIST) != null && !swipe.isRefreshing());

        slowClick(((TopBar) list.findViewById(R.id.topBar)).getRightBtnList().get(0));
        Intent toShare = shadowOf(list).getNextStartedActivityForResult().intent;
        // Only the target activity is checked; the share screen is not built here.
        assertEquals(PicturesShareActivity.class.getName(), toShare.getComponent().getClassName());
    }

    /** The app drops a guarded tap that comes within 0.6 s of the previous one (CommonUtil.isFastClick). */
    private static void slowClick(android.view.View view) throws InterruptedException {
        Thread.sleep(650);
        view.performClick();
    }
}
