/*
 * Covers the cabinet screens: ConfidentialListActivity lists cabinets, and
 * EditConfidentialActivity adds a cabinet with a name and locks chosen in LockListActivity. Each
 * screen is built from the intent the previous one started, and results are passed back by hand to
 * stand in for the system. The second test checks that a refused cabinet lookup shows the server's
 * message.
 */
package com.quarobex.lacesecret.module.product_library.confidential;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.product_library.confidential.edit.EditConfidentialActivity;
import com.quarobex.lacesecret.module.product_library.confidential.lock.LockListActivity;
import com.quarobex.lacesecret.widget.TopBar;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfidentialListActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        // Sleeps so that in-flight answers arrive, then runs their callbacks on the main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * The cabinet list shows the served cabinets; a new cabinet with a name and a lock picked from
     * the lock list is added, and the list reloads.
     */
    @Test
    public void newCabinetWithAPickedLockIsAdded() throws Exception {
        backend.serve(Constants.GET_CABINET_LIST, "{\"list\":[{\"cabinet_id\":\"1\",\"cabinet_name\":\"样品柜\",\"locks\":\"锁A\"}]}");
        // Two locks are served, so the lock list must show two rows; the second one is lock 4.
        backend.serve(Constants.GET_LOCK_LIST, "[{\"lock_id\":\"3\",\"lock_name\":\"锁A\",\"lock_time\":\"永久有效\"},{\"lock_id\":\"4\",\"lock_name\":\"锁B\"}]");
        final ConfidentialListActivity list = Robolectric.buildActivity(ConfidentialListActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rows.getChildCount() == 1);
        assertEquals("样品柜", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_cabinet)).getText().toString());

        ((TopBar) list.findViewById(R.id.topBar)).getRightBtnList().get(0).performClick();
        Intent toEdit = shadowOf(list).getNextStartedActivityForResult().intent;
        final EditConfidentialActivity edit = Robolectric.buildActivity(EditConfidentialActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("新柜");

        edit.findViewById(R.id.ll_lock).performClick();
        Intent toLocks = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(LockListActivity.class.getName(), toLocks.getComponent().getClassName());
        final LockListActivity locks = Robolectric.buildActivity(LockListActivity.class, toLocks).setup().get();
        final RecyclerView lockRows = locks.findViewById(R.id.recyclerView);
        TestBackend.await(() -> lockRows.getChildCount() == 2);
        // Selects the second lock, lock_id 4.
        lockRows.getChildAt(1).performClick();
        slowClick(locks.findViewById(R.id.tv_complete));
        // Passes the lock list's result to the edit screen, which then shows the count of chosen
        // locks.
        shadowOf(edit).receiveResult(toLocks, Activity.RESULT_OK, shadowOf(locks).getResultIntent());
        assertEquals("已选1个", ((TextView) edit.findViewById(R.id.tvDesc)).getText().toString());

        slowClick(edit.findViewById(R.id.btn_save));
        TestBackend.await(edit::isFinishing);
        BackendStandIn.Recorded added = backend.last(Constants.CABINET_ADD);
        assertEquals("新柜", added.field("cabinet_name"));
        // Lock ids are sent with a trailing comma, so a single lock 4 is sent as "4,".
        assertEquals("4,", added.field("lock_ids"));

        // The request count is taken first so that the wait below only accepts a request sent
        // after the result arrives.
        int before = backend.requests().size();
        // Delivering the edit screen's OK result makes the list reload from its first page.
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        TestBackend.await(() -> backend.requests().size() > before);
        assertEquals("1", backend.last(Constants.GET_CABINET_LIST).field("page"));
    }

    /** Editing a cabinet the server no longer knows shows the server's message instead of filling the form. */
    @Test
    public void refusedCabinetLookupShowsTheMessage() throws Exception {
        backend.serveRaw(Constants.GET_CABINET_INFO, "{\"success\":false,\"code\":0,\"message\":\"柜子不存在\",\"value\":null}");
        // A cabinet_id makes the edit screen look the cabinet up, and the refused answer below is
        // what it gets.
        Robolectric.buildActivity(EditConfidentialActivity.class, new Intent().putExtra("cabinet_id", "1")).setup();
        // The toast arrives only after the answer, so the test waits for its text.
        TestBackend.await(() -> "柜子不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", backend.last(Constants.GET_CABINET_INFO).field("cabinet_id"));
    }

    /** The app drops a guarded tap that comes within 0.6 s of the previous one (CommonUtil.isFastClick). */
    private static void slowClick(android.view.View view) throws InterruptedException {
        // Sleeps 650 ms, past the 0.6 s window, so the guarded tap is not dropped.
        Thread.sleep(650);
        view.performClick();
    }
}
