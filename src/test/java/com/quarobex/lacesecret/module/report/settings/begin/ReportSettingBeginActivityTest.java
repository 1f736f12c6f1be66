/*
 * Checks the opening-balance list of one report: rows show the opening balance, running total and
 * who set it, and editing a row sends an update and then reloads the list. The report key arrives
 * as an intent extra, rows are served by a local test backend, and the test reads colours and
 * texts of individual row views. The first test covers one row with a stored begin_id and one
 * identified only by its customer key, and the second covers a row without balances.
 */
package com.quarobex.lacesecret.module.report.settings.begin;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ReportSettingBeginActivityTest {

    /**
     * Each customer shows its opening balance and running total; a customer without a stored
     * balance is updated by its customer key, and the list is loaded again.
     */
    @Test
    public void anEditedOpeningBalanceIsSentByCustomerKey() throws Exception {
        final BackendStandIn backend = TestBackend.start();
        // Row one has begin_id 11 and a negative balance; row two has no begin_id and no setter,
        // only the customer key 1@9.
        backend.serve(Constants.REPORT_FORMS_BEGIN_LIST, "[{\"begin_id\":\"11\",\"begin_customer_name\":\"恒丰公司\","
                + "\"begin_cumulative\":\"-200\",\"cumulative\":\"500\",\"user_realname\":\"张三\"},"
                + "{\"begin_customer\":\"1@9\",\"begin_customer_name\":\"明达\",\"begin_cumulative\":\"0\",\"cumulative\":\"0\"}]");
        backend.serve(Constants.REPORT_FORMS_BEGIN_UPDATE, null);
        ReportSettingBeginActivity begin = Robolectric.buildActivity(ReportSettingBeginActivity.class,
                new Intent().putExtra(ReportSettingBeginActivity.EXTRA_REPORT_ID, "7")).setup().get();
        final RecyclerView rows = begin.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "明达") != null);
        // The first load asks for page 1.
        assertEquals("1", backend.last(Constants.REPORT_FORMS_BEGIN_LIST).field("page"));
        TextView first = rows.getChildAt(0).findViewById(R.id.tvNumber);
        assertEquals("-200", first.getText().toString());
        // A negative opening balance, -200 here, is drawn in red.
        assertEquals(begin.getResources().getColor(R.color.red), first.getCurrentTextColor());
        // A missing user_realname shows as 无 rather than blank.
        assertEquals("设置人：无", ((TextView) rows.getChildAt(1).findViewById(R.id.tvSetName)).getText().toString());

        // Edits row two, the one without begin_id.
        rows.getChildAt(1).findViewById(R.id.tvEdit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDepartmentName)).setText("300");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a second list request, which marks the reload after the update; the path
        // suffix is matched on the recorded request.
        settle(() -> backend.requests().stream().filter(r -> r.path.endsWith("/report-forms-begin-list")).count() == 2);
        BackendStandIn.Recorded sent = backend.last(Constants.REPORT_FORMS_BEGIN_UPDATE);
        assertEquals("1@9", sent.field("begin_customer"));
        // With no begin_id on the row, the update carries only the customer key.
        assertNull(sent.field("begin_id"));
        // The typed 300 goes out as 300.0, so the amount is parsed as a number and reformatted
        // before sending.
        assertEquals("300.0", sent.field("begin_cumulative"));
    }

    /** A customer whose balances were never set is listed with empty balances in the plain colour. */
    @Test
    public void aCustomerWithoutBalancesIsListed() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Only the customer key and name, no balance fields.
        backend.serve(Constants.REPORT_FORMS_BEGIN_LIST, "[{\"begin_customer\":\"1@9\",\"begin_customer_name\":\"明达\"}]");
        ReportSettingBeginActivity begin = Robolectric.buildActivity(ReportSettingBeginActivity.class,
                new Intent().putExtra(ReportSettingBeginActivity.EXTRA_REPORT_ID, "7")).setup().get();
        final RecyclerView rows = begin.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "明达") != null);
        TextView balance = rows.getChildAt(0).findViewById(R.id.tvNumber);
        // A missing balance shows as empty text, not 0.
        assertEquals("", balance.getText().toString());
        // Without a negative value the text keeps the default colour black333.
        assertEquals(begin.getResources().getColor(R.color.black333), balance.getCurrentTextColor());
    }
}
