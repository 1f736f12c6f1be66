/*
 * Checks the work tab fragment, hosted in a minimal BaseActivity. With the work list served, the
 * fragment shows the item and its latest reply, and it requests 8 items per page. When the stored
 * edition is set to "1" before the fragment is shown, the list area is gone, only the picture is
 * visible, and no list request is made.
 */
package com.quarobex.lacesecret.module.work.list;

import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.BaseActivity;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.work.activity.WorkActivityTest;
import com.quarobex.lacesecret.utils.SPUtil;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    /** A plain screen of the app's own kind, to hold the fragment. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutResId() {
            // The layout only gives the activity some content; the fragment is added to
            // android.R.id.content instead.
            return R.layout.view_no_scroll_list_view;
        }
    }

    /**
     * commitNow attaches the fragment straight away, so getView() already returns its view when
     * this returns.
     */
    static WorkFragment show() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        WorkFragment fragment = new WorkFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The work tab lists the company's work items with their latest reply. */
    @Test
    public void itemsAreListed() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.WORK_LIST, WorkActivityTest.WORK);
        final WorkFragment fragment = show();
        settle(() -> text(fragment.getView(), "请示：采购") != null);
        assertTrue(text(fragment.getView(), "好的") != null);
        // The tab asks for pages of 8 items.
        assertEquals("8", backend.last(Constants.WORK_LIST).field("pageSize"));
    }

    /** In an edition without the work area only its picture shows and nothing is requested. */
    @Test
    public void hiddenWorkAreaShowsOnlyThePicture() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The edition must be stored before show(), so the fragment sees it when its view is
        // created.
        SPUtil.getInstance().putEdition("1");
        WorkFragment fragment = show();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_layout).getVisibility());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.iv_image).getVisibility());
        // No work list request is recorded at all.
        assertNull(backend.last(Constants.WORK_LIST));
    }
}
