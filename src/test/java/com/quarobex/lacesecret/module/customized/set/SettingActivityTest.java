/*
 * Checks the full round trip of SettingActivity for list 7. It loads FAST_SET_INFO and shows a row
 * titled 备注: with its current value in an EditText. After the value is edited and 保存 is tapped, it
 * sends FAST_SET_UPDATE and finishes with RESULT_OK. The update's data field is a JSON object
 * keyed by the column_name, so remark carries the new value.
 */
package com.quarobex.lacesecret.module.customized.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** A list's input defaults load; the edited default is saved and the screen closes with OK. */
    @Test
    public void anEditedDefaultIsSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // column_name_value is the current default that should appear in the field; the title is
        // shown with a trailing colon.
        backend.serve(Constants.FAST_SET_INFO, "[{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\","
                + "\"column_title\":\"备注\",\"column_name_value\":\"常规\"}]");
        // The update answers a null value; only the request and the result code are checked.
        backend.serve(Constants.FAST_SET_UPDATE, "null");
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("customized_id", "7")).setup().get();
        final View list = settings.findViewById(R.id.listView);
        // The list fills asynchronously, so the wait is on the row title.
        settle(() -> text(list, "备注:") != null);
        assertEquals("7", backend.last(Constants.FAST_SET_INFO).field("customized_id"));

        View row = text(list, "备注:");
        // The title and the field sit in one row layout, so the loop climbs parents from the title
        // until it reaches a view that contains etValue.
        while (row.findViewById(R.id.etValue) == null) {
            row = (View) row.getParent();
        }
        EditText value = row.findViewById(R.id.etValue);
        // The field starts with the loaded default.
        assertEquals("常规", value.getText().toString());
        value.requestFocus();
        value.setText("加急");
        text(settings.findViewById(R.id.topBar), "保存").performClick();
        // Saving finishes the screen once the update has been answered, so isFinishing marks the
        // end.
        settle(settings::isFinishing);
        assertEquals("7", backend.last(Constants.FAST_SET_UPDATE).field("customized_id"));
        // data is parsed as JSON; remark is the column_name of the loaded row, not its title.
        assertEquals("加急", new JSONObject(backend.last(Constants.FAST_SET_UPDATE).field("data")).getString("remark"));
        // RESULT_OK lets the caller know the defaults changed.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
