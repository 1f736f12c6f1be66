/*
 * Tests the opening-balance filter: it loads its columns with screen type 6, the user types a
 * value into the single text row, and saving returns both a JSON object keyed by column_name and
 * the column list holding the typed value.
 */
package com.quarobex.lacesecret.module.report.settings.filter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeginFilterActivityTest {

    /** The opening-balance filter (screen type 6) loads; the typed condition goes back as JSON. */
    @Test
    public void theTypedConditionGoesBack() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One column with column_control 0, which shows as a row with a text field.
        backend.serve(Constants.ORDER_SCREEN, "[{\"column_name\":\"customer_name\",\"column_title\":\"客户\",\"column_control\":0}]");
        BeginFilterActivity filter = Robolectric.buildActivity(BeginFilterActivity.class,
                new Intent().putExtra(BeginFilterActivity.EXTRA_REPORT_ID, "7")).setup().get();
        final ListView rows = filter.findViewById(R.id.listView);
        settle(() -> rows.getChildCount() == 1);
        // The filter asks for screen type "6" when it loads.
        assertEquals("6", backend.last(Constants.ORDER_SCREEN).field("type"));

        EditText value = rows.getChildAt(0).findViewById(R.id.etValue);
        // The field is focused before typing, the way a user would edit it.
        value.requestFocus();
        value.setText("明达");
        filter.findViewById(R.id.btnSave).performClick();
        // The result is read right after the click, without settling, so saving needs no backend
        // round trip.
        Intent back = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The JSON extra maps customer_name to the typed "明达".
        assertEquals("明达", new JSONObject(back.getStringExtra(BeginFilterActivity.EXTRA_BEGIN_DATA)).getString("customer_name"));
        // The parcelable list extra carries the same columns, with the typed value stored on the
        // first one.
        ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean> kept = back.getParcelableArrayListExtra(BeginFilterActivity.EXTRA_BEGIN_VALUE);
        assertEquals("明达", kept.get(0).getColumn_name_value());
    }
}
