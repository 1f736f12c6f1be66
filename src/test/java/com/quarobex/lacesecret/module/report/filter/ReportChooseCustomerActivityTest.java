/*
 * Uses the customer list screen as a picker for a report filter row and checks what it returns.
 * The screen is opened for report 7 and row position 2, and it loads groups and companies. A
 * tapped group shows its companies. A tapped company sets an OK result carrying its id, its marked
 * name and the row position.
 */
package com.quarobex.lacesecret.module.report.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.report.ReportViews.click;
import static com.quarobex.lacesecret.module.report.ReportViews.shownText;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportChooseCustomerActivityTest {

    /** The customers list as a picker: a tapped company goes back marked as a company for the row. */
    @Test
    public void aTappedCompanyGoesBackToTheRow() throws Exception {
        BackendStandIn backend = TestBackend.start();
        String customers = "{\"groups\":[{\"id\":\"5\",\"title\":\"面料\"}],\"customerCompanys\":[{\"company_id\":\"8\","
                + "\"company_name\":\"华美纺织\",\"customerGroupId\":\"5\"}],\"customers\":[]}";
        // The version string includes System.nanoTime, so it differs on every run.
        backend.serve(Constants.CUSTOMER_VERSION, "{\"version\":\"r" + System.nanoTime() + "\",\"user_version\":\"u1\"}");
        backend.serve(Constants.CUSTOMER_LIST, customers);
        // The list and search endpoints get the same customers, so either path shows the same
        // data.
        backend.serve(Constants.CUSTOMER_LIST_SEARCH, customers);
        final Activity choose = Robolectric.buildActivity(ReportChooseCustomerActivity.class, new Intent()
                .putExtra(ReportChooseCustomerActivity.EXTRA_REPORT_ID, "7")
                .putExtra(ReportChooseCustomerActivity.EXTRA_POSITION, 2)).setup().get();
        final View root = choose.getWindow().getDecorView();
        // The group header reads 面料（1）: the title of group 5 plus a count of one, matching the
        // single company whose customerGroupId is 5.
        settle(() -> shownText(root, "面料（1）") != null);
        // The version request is sent with modular 0.
        assertEquals("0", backend.last(Constants.CUSTOMER_VERSION).field("modular"));

        click(shownText(root, "面料（1）"));
        // Tapping the header shows its company as 华美纺织（0） while the customers array is empty.
        settle(() -> shownText(root, "华美纺织（0）") != null);
        // Keeps the company tap well apart in time from the group tap.
        Thread.sleep(650);
        click(shownText(root, "华美纺织（0）"));
        // The result is read right after the tap, with no wait.
        Intent back = shadowOf(choose).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // company_id 8 comes back as 1@8, and the name gains the (公司) suffix.
        assertEquals("1@8", back.getStringExtra(ReportChooseCustomerActivity.BACK_CUSTOMER_ID));
        assertEquals("华美纺织(公司)", back.getStringExtra(ReportChooseCustomerActivity.BACK_CUSTOMER_NAME));
        // EXTRA_POSITION 2 is echoed under the key EXTRA_REQUEST_POSITION.
        assertEquals(2, back.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }
}
