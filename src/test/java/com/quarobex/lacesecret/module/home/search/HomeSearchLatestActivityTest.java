/*
 * Builds a HomeSearchLatestActivity first only as a host for a HomeItmeHodler section. It taps the
 * section's right link and checks that the latest-searches screen opens. It then builds that
 * screen from the recorded intent and waits for the served two-model page. Finally it checks the
 * paging fields sent, lays the list out by hand, and reads the second row.
 */
package com.quarobex.lacesecret.module.home.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.view_holder.HomeItmeHodler;
import com.quarobex.standin.backend.BackendStandIn;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchLatestActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The "everyone searches" section's more-link opens the latest searches, shown page by page. */
    @Test
    public void latestSearchesShowAsGridRows() throws Exception {
        // Two models are served, so the adapter should end with two items.
        backend.serve(Constants.HOME_SEARCH_LATEST, "{\"models\":[{\"hash\":\"h1\",\"typeName\":\"水溶花边\"},{\"hash\":\"h2\",\"typeName\":\"睫毛蕾丝\"}]}");
        ActivityController<HomeSearchLatestActivity> first = Robolectric.buildActivity(HomeSearchLatestActivity.class).setup();
        // With left text 2 the section's right link leads to this screen, as the assert below
        // checks.
        HomeItmeHodler section = new HomeItmeHodler(first.get()).setLeftText(2);
        section.findViewById(R.id.tv_right).performClick();
        Intent intent = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(HomeSearchLatestActivity.class.getName(), intent.getComponent().getClassName());

        HomeSearchLatestActivity screen = Robolectric.buildActivity(HomeSearchLatestActivity.class, intent).setup().get();
        // Advances the main looper clock 50 ms, so tasks posted with a delay up to that run.
        shadowOf(screen.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        // The first request asks for page "1" with a page size of "18".
        assertEquals("1", backend.last(Constants.HOME_SEARCH_LATEST).field("pg"));
        assertEquals("18", backend.last(Constants.HOME_SEARCH_LATEST).field("pgs"));
        // The RecyclerView is measured and laid out at 480x800 so that it binds its rows;
        // getChildAt only reaches laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 1 is the second served model.
        assertEquals("睫毛蕾丝", ((TextView) list.getChildAt(1).findViewById(R.id.textView)).getText().toString());
        // With rows present, the no-data view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_no_data).getVisibility());
    }
}
