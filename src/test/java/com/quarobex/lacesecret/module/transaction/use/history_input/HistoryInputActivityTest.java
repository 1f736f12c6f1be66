package com.quarobex.lacesecret.module.transaction.use.history_input;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryInputActivityTest {

    /**
     * Typing reorders the earlier entries: exact match, entries containing the input (shorter
     * first), entries inside the input, then the rest; a tapped entry is the result.
     */
    @Test
    public void typingRanksTheHistoryAndATapReturnsTheEntry() throws Exception {
        TestBackend.start();
        // EXTRA_REQUEST_POSITION 2 is expected back unchanged with the result.
        final HistoryInputActivity activity = Robolectric.buildActivity(HistoryInputActivity.class, new Intent()
                .putExtra("EXTRA_TITLE", "颜色").putExtra("EXTRA_REQUEST_POSITION", 2)
                .putExtra("EXTRA_HISTORY_LIST", new ArrayList<>(Arrays.asList("蓝色", "浅红色系", "深红色", "红", "红色")))).setup().get();
        ((EditText) activity.findViewById(R.id.etValue)).setText("红色");
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait holds until all five entries are laid out, so every child index below exists.
        settle(() -> list.getChildCount() == 5);
        String[] shown = new String[5];
        for (int i = 0; i < 5; i++) {
            shown[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString();
        }
        // For input 红色: the exact match 红色 comes first. Next come the entries containing it, 深红色
        // (3 characters) before 浅红色系 (4). Then 红, which lies inside the input, and last 蓝色, which
        // matches nothing.
        assertEquals(Arrays.asList("红色", "深红色", "浅红色系", "红", "蓝色"), Arrays.asList(shown));

        // Child 1 is 深红色 in the ranked order, and tapping it ends the screen with that entry.
        list.getChildAt(1).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("深红色", result.getStringExtra("EXTRA_RESULT"));
        assertEquals(2, result.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }

    /**
     * The bill explanation (说明) screen fetches the earlier explanations of its column; in this
     * mode a tap only fills the text and 确定 returns it.
     */
    @Test
    public void anExplanationIsPickedThenConfirmed() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The backend serves two earlier explanations, 月结 and 现结.
        backend.serve(Constants.HISTORICAL_DATA_INTERFACE, "[\"月结\",\"现结\"]");
        final HistoryInputExplainActivity activity = Robolectric.buildActivity(HistoryInputExplainActivity.class, new Intent()
                .putExtra("EXTRA_TITLE", "备注说明").putExtra("EXTRA_IS_DES", true)
                .putExtra("EXTRA_COLUMN_NAME", "7@bill_explain").putExtra("EXTRA_VALUE", "")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> list.getChildCount() == 2);
        assertEquals("7@bill_explain", backend.last(Constants.HISTORICAL_DATA_INTERFACE).field("screen"));
        list.getChildAt(1).performClick();
        // In this mode the tap must not finish the screen.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tvTopRightText).performClick();
        // The tapped row was child 1, so 确定 returns 现结.
        assertEquals("现结", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_RESULT"));
    }
}
