/*
 * Checks the report form list. Served groups show as headers with form counts, a form row opens
 * ReportBillActivity with its id and title, and the top-right text opens
 * ReportFormSettingsListActivity. A search key hides forms whose titles do not hold it while the
 * headers stay. Setup serves two groups and waits until the list has laid out both a form and the
 * second header.
 */
package com.quarobex.lacesecret.module.report.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.bill.ReportBillActivity;
import com.quarobex.lacesecret.module.report.settings.list.ReportFormSettingsListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.report.ReportViews.shown;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportFormListActivityTest {

    private ReportFormListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Group 销售 (id 3) has one form, 月度销售 with id 7; group 采购 (id 4) has no reportForms field
        // at all.
        backend.serve(Constants.GET_REPORT_FORM_LIST, "{\"rule\":{\"role_id\":\"1\"},\"ReportFormsList\":["
                + "{\"report_forms_group_id\":\"3\",\"report_forms_group_title\":\"销售\",\"reportForms\":["
                + "{\"report_forms_id\":\"7\",\"report_forms_title\":\"月度销售\"}]},"
                + "{\"report_forms_group_id\":\"4\",\"report_forms_group_title\":\"采购\"}]}");
        list = Robolectric.buildActivity(ReportFormListActivity.class).setup().get();
        rows = list.findViewById(R.id.recyclerView);
        // Both a form row and the last header must be laid out before a test starts.
        settle(() -> text(rows, "月度销售") != null && text(rows, "采购") != null);
    }

    /** Each group heads its forms; a form opens its bill, and 设置 opens the report settings. */
    @Test
    public void aFormOpensItsBillAndSettingsOpenTheSettingsList() throws Exception {
        // 共计1个 counts the one form under 销售; 共计0个 belongs to 采购, which has no forms.
        assertNotNull(text(rows, "共计1个"));
        assertNotNull(text(rows, "共计0个"));

        // Child 0 is the 销售 header, so child 1 is its form 月度销售.
        tap(rows.getChildAt(1));
        Intent bill = shadowOf(list).getNextStartedActivity();
        assertEquals(ReportBillActivity.class.getName(), bill.getComponent().getClassName());
        // The extras are read by the literal key names EXTRA_REPORT_ID and EXTRA_REPORT_TITLE.
        assertEquals("7", bill.getStringExtra("EXTRA_REPORT_ID"));
        assertEquals("月度销售", bill.getStringExtra("EXTRA_REPORT_TITLE"));

        tap(list.findViewById(R.id.tvTopRightText));
        assertEquals(ReportFormSettingsListActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** A search keeps every group header but only the forms whose title holds the key. */
    @Test
    public void searchKeepsHeadersAndMatchingForms() throws Exception {
        EditText search = list.findViewById(R.id.searchView).findViewById(R.id.etSearchView);
        // 年度 is in no form title, so 月度销售 must disappear.
        search.setText("年度");
        settle(() -> !shown(rows, "月度销售"));
        // shown matches whole texts, so this finds the 销售 header itself and not the form title
        // that contains it.
        assertTrue(shown(rows, "销售"));
        assertTrue(shown(rows, "采购"));
    }
}
