/*
 * Checks the history picker, which loads names used before for one column and returns the ticked
 * ones to its caller. The screen extra selects the column on the history request, and the ticked
 * names come back as a JSON object in the result intent together with the request position the
 * caller passed in.
 */
package com.quarobex.lacesecret.module.report.settings.account_list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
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
public class AccountHistoryActivityTest {

    /** Account names used before for the column load; the ticked ones go back numbered. */
    @Test
    public void tickedNamesGoBackNumbered() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Three names served as a plain JSON array of strings.
        backend.serve(Constants.HISTORICAL_DATA_INTERFACE, "[\"工行基本户\",\"农行一般户\",\"现金\"]");
        AccountHistoryActivity history = Robolectric.buildActivity(AccountHistoryActivity.class, new Intent()
                .putExtra("screen", "account_name").putExtra("title", "收款账户")
                .putExtra("EXTRA_REQUEST_POSITION", 3)).setup().get();
        final RecyclerView rows = history.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "现金") != null);
        assertEquals("account_name", backend.last(Constants.HISTORICAL_DATA_INTERFACE).field("screen"));

        // Ticks the first and third rows; the save button counts them.
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        Button save = history.findViewById(R.id.btn_save);
        assertEquals("保存(2)", save.getText().toString());
        tap(save);
        Intent back = shadowOf(history).getResultIntent();
        // backValue is a JSON object keyed from "1" in tick order: 工行基本户 under 1 and 现金 under 2,
        // skipping the unticked 农行一般户.
        JSONObject names = new JSONObject(back.getStringExtra("backValue"));
        assertEquals("工行基本户", names.getString("1"));
        assertEquals("现金", names.getString("2"));
        // The position extra is echoed unchanged; the default -1 would show it was dropped.
        assertEquals(3, back.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }
}
