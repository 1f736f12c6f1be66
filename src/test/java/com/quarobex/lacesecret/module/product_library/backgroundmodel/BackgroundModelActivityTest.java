/*
 * Serves one background template example, waits for it to be listed, and checks that tapping its
 * row returns the example's template number as the screen's result. An after-test drain delivers
 * late answers before the next test starts.
 */
package com.quarobex.lacesecret.module.product_library.backgroundmodel;

import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundModelActivityTest {
    /** Lets the answers still on their way reach this test's screens, not the next test's. */
    @After
    public void drain() throws Exception {
        // Sleeps so that outstanding answers can arrive, then runs their callbacks on the main
        // looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The served template examples are listed; tapping one returns its template number. */
    @Test
    public void tappedExampleReturnsItsTemplateNumber() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // A single example, so exactly one row is expected.
        backend.serve(Constants.GET_BACKGROUND_EXAMPLE, "[{\"templateNumber\":\"T2\",\"templateName\":\"白底\",\"templateDec\":\"纯色\"}]");
        // The screen is given an image path, though the file itself is never read in this test.
        BackgroundModelActivity activity = Robolectric.buildActivity(BackgroundModelActivity.class,
                new Intent().putExtra("imagePath", "/tmp/x.png")).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rows.getChildCount() == 1);
        // The row's tv_templateNumber view shows templateName, not the number.
        assertEquals("白底", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_templateNumber)).getText().toString());

        rows.getChildAt(0).performClick();
        // The tap alone sets the result; its "templateNumber" extra carries T2.
        assertEquals("T2", shadowOf(activity).getResultIntent().getStringExtra("templateNumber"));
    }
}
