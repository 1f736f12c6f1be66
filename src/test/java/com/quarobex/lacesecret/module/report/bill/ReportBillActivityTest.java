/*
 * Opens the bill for report 7 and checks two things: the report page is fetched and loaded into
 * the WebView, and a report without a password offers a button to enable one. Setup drives the
 * WebView by hand through ShadowWebView. It finishes the blank first page, which starts the fetch,
 * then waits for the fetched HTML to be loaded. The password test answers the page's JavaScript
 * query itself and then clicks the button.
 */
package com.quarobex.lacesecret.module.report.bill;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportBillActivityTest {

    private BackendStandIn backend;
    private ReportBillActivity bill;
    private ShadowWebView web;

    /**
     * Opens a report as the list does; from here on pages report back once loaded, and the blank
     * first page has loaded: the report is fetched.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.serve(Constants.GET_REPORT_BILL, "{\"isDebug\":\"1\",\"data\":\"<p>月度销售表</p>\"}");
        bill = Robolectric.buildActivity(ReportBillActivity.class, new Intent()
                .putExtra(ReportBillActivity.EXTRA_REPORT_ID, "7")
                .putExtra(ReportBillActivity.EXTRA_REPORT_TITLE, "月度销售")).setup().get();
        WebView view = bill.findViewById(R.id.webView);
        web = shadowOf(view);
        web.performSuccessfulPageLoadClientCallbacks();
        web.getWebViewClient().onPageFinished(view, "about:blank");
        // The fetched data, <p>月度销售表</p>, must reach loadData before any test body runs.
        settle(() -> web.getLastLoadData() != null && web.getLastLoadData().data.contains("月度销售表"));
    }

    @Test
    public void theReportPageIsFetchedAndShown() {
        // The EXTRA_REPORT_ID extra 7 is sent as report_forms_id.
        assertEquals("7", backend.last(Constants.GET_REPORT_BILL).field("report_forms_id"));
    }

    /** A report whose password is off offers to enable it; the answer hides the button. */
    @Test
    public void aReportWithoutPasswordOffersToEnableOne() throws Exception {
        // Served before the click so the enable request gets an answer.
        backend.serve(Constants.ENABLE_PASSWORD, "{\"report_password_state\":\"1\"}");
        // Waits until the page is asked for its password info through this script.
        settle(() -> "javascript:getReportPasswordInfo()".equals(web.getLastEvaluatedJavascript()));
        // Answers the script as the page would, with password state 0 and can_print 1; the enable
        // button is then expected to be visible.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"report_password_state\":\"0\",\"can_print\":\"1\"}");
        View enable = bill.findViewById(R.id.button_public_enable);
        assertEquals(View.VISIBLE, enable.getVisibility());

        enable.performClick();
        // The button hides once the enable answer has been handled; the recorded request is
        // checked after that.
        settle(() -> enable.getVisibility() == View.GONE);
        assertNotNull(backend.last(Constants.ENABLE_PASSWORD));
    }
}
