/*
 * Checks TimeChooseActivity: a stored range split on 至 fills the start and end fields, and 确定
 * returns the range joined by 至 together with the request position it was given; with no dates
 * chosen, 确定 sets no result.
 */
package com.quarobex.lacesecret.module.report.time;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeChooseActivityTest {

    /** The stored range opens split in two; 确定 hands it back joined by 至 for the sheet row. */
    @Test
    public void theRangeGoesBackJoined() throws Exception {
        TestBackend.start();
        // The value is one string holding both dates joined by 至; the position is echoed back
        // unchanged.
        Activity choose = Robolectric.buildActivity(TimeChooseActivity.class, new Intent()
                .putExtra("value", "2024-1-1至2024-1-31").putExtra("title", "交货日期")
                .putExtra("EXTRA_REQUEST_POSITION", 2)).setup().get();
        // The part before 至 goes to tvValue1 and the part after to tvValue.
        assertEquals("2024-1-1", ((TextView) choose.findViewById(R.id.tvValue1)).getText().toString());
        assertEquals("2024-1-31", ((TextView) choose.findViewById(R.id.tvValue)).getText().toString());

        choose.findViewById(R.id.tvSure).performClick();
        Intent back = shadowOf(choose).getResultIntent();
        // The joined range comes back under "begin", rebuilt as 2024-1-1至2024-1-31.
        assertEquals("2024-1-1至2024-1-31", back.getStringExtra("begin"));
        // Position 2 comes back so the caller can find which row to fill.
        assertEquals(2, back.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }

    /** With neither date chosen, 确定 asks for a time and returns nothing. */
    @Test
    public void noDateReturnsNothing() throws Exception {
        TestBackend.start();
        // Built with no extras, so neither date is set.
        Activity choose = Robolectric.buildActivity(TimeChooseActivity.class).setup().get();
        choose.findViewById(R.id.tvSure).performClick();
        // A null result intent means no result was set at all.
        assertNull(shadowOf(choose).getResultIntent());
    }
}
