/*
 * Drives the report filter screen in its two modes. In edit mode it loads the filter columns for
 * report 7, takes a typed value, saves the values as a JSON object keyed by column name, and
 * closes with RESULT_OK. In print mode it loads the print columns with their prefilled values and
 * the frequent printers, and it hides the save button. A printer confirmed in a dialog is then
 * sent a print request carrying the report id and the filter values.
 */
package com.quarobex.lacesecret.module.report.filter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;
import com.quavivio.library.widget.HorizontalListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportFormFilterActivityTest {

    /** The report's filter columns load under their group; a typed condition is saved for it. */
    @Test
    public void anEnteredConditionIsSavedForTheReport() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One group, 条件, holding one column, customer_name, with column_control 0.
        backend.serve(Constants.REPORT_FORMS_SCREEN, "{\"groups\":[{\"group_name\":\"条件\",\"columns\":["
                + "{\"column_name\":\"customer_name\",\"column_title\":\"客户\",\"column_control\":0}]}]}");
        // The update is answered with a null body.
        backend.serve(Constants.REPORT_FORMS_SCREEN_UPDATE, null);
        final ReportFormFilterActivity filter = Robolectric.buildActivity(ReportFormFilterActivity.class,
                new Intent().putExtra(ReportFormFilterActivity.EXTRA_REPORT_ID, "7")).setup().get();
        final ListView rows = filter.findViewById(R.id.listView);
        // The group's header and its single column make two rows; the column row is the second.
        settle(() -> rows.getChildCount() == 2);
        assertEquals("7", backend.last(Constants.REPORT_FORMS_SCREEN).field("report_forms_id"));

        EditText value = rows.getChildAt(1).findViewById(R.id.etValue);
        // Focus is given before the text is set, as typing into the field would.
        value.requestFocus();
        value.setText("张三");
        filter.findViewById(R.id.btnSave).performClick();
        settle(filter::isFinishing);
        BackendStandIn.Recorded saved = backend.last(Constants.REPORT_FORMS_SCREEN_UPDATE);
        assertEquals("7", saved.field("report_forms_id"));
        // froms_screen is a JSON string mapping the column_name customer_name to the typed 张三.
        assertEquals("张三", new JSONObject(saved.field("froms_screen")).getString("customer_name"));
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }

    /** In print mode the frequent printers list; a confirmed printer is asked to print the report. */
    @Test
    public void aConfirmedPrinterIsNotified() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The noGroups columns carry no group and come with a prefilled value, 明达.
        backend.serve(Constants.REPORT_PRINT_SCREEN, "{\"noGroups\":[{\"column_name\":\"customer_name\","
                + "\"column_title\":\"客户\",\"column_control\":0,\"column_name_value\":\"明达\"}]}");
        // A bare array with one printer, user_id 3.
        backend.serve(Constants.PRINTER_LIST, "[{\"user_id\":\"3\",\"user_realname\":\"张三\"}]");
        backend.serve(Constants.BILL_PRINT, null);
        final ReportFormFilterActivity filter = Robolectric.buildActivity(ReportFormFilterActivity.class, new Intent()
                .putExtra(ReportFormFilterActivity.EXTRA_REPORT_ID, "7").putExtra(ReportFormFilterActivity.EXTRA_IS_PRINT, 1))
                .setup().get();
        final HorizontalListView printers = filter.findViewById(R.id.lvTags);
        // The printer adapter counts 2 for the one printer served, and the filter list has a
        // single row for the ungrouped column.
        settle(() -> printers.getAdapter() != null && printers.getAdapter().getCount() == 2
                && ((ListView) filter.findViewById(R.id.listView)).getChildCount() == 1);
        // EXTRA_IS_PRINT 1 is sent as is_print 1.
        assertEquals("1", backend.last(Constants.REPORT_PRINT_SCREEN).field("is_print"));
        assertEquals(View.GONE, filter.findViewById(R.id.btnSave).getVisibility());

        // Clicks position 0 with no view and id 0; the request below shows this is the served
        // printer.
        printers.performItemClick(null, 0, 0);
        // text finds 确定 in the confirmation dialog's view tree.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        settle(() -> backend.last(Constants.BILL_PRINT) != null);
        BackendStandIn.Recorded sent = backend.last(Constants.BILL_PRINT);
        // user_id 3 goes out as printer_user_id, report 7 as printer_from_ids, and the prefilled
        // 明达 inside froms_screen.
        assertEquals("3", sent.field("printer_user_id"));
        assertEquals("7", sent.field("printer_from_ids"));
        assertEquals("明达", new JSONObject(sent.field("froms_screen")).getString("customer_name"));
    }
}
