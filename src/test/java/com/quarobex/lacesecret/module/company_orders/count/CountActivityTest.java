/*
 * Checks CountActivity for one order number. It asks DOCUMENTARY_STATISTIC with documentary_number
 * and page 1, then shows each returned sub-order with its summary and each statistic according to
 * its statistics_type. Type 1 joins its results into one line, type 2 lists each result, and type
 * 3 shows a link that opens ReportBillActivity. All three appear in the single served sub-order.
 */
package com.quarobex.lacesecret.module.company_orders.count;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.report.bill.ReportBillActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountActivityTest {

    /**
     * The order's counts: a one-line statistic joins its results, a grid one lists them, and a
     * stock one opens the stock report with its results as the query.
     */
    @Test
    public void theOrdersStatisticsShowByTheirType() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One sub-order, DD001-1, with three statistics, one each of types 1, 2 and 3.
        backend.serve(Constants.DOCUMENTARY_STATISTIC, "[{\"documentary_name\":\"DD001-1\",\"documentary_state\":\"0\","
                + "\"documentary_summarys\":[{\"documentary_product\":\"花边A\",\"documentary_color\":\"白\",\"documentary_quantity\":\"100米\"}],"
                + "\"documentary_statistics\":[{\"statistics_name\":\"已发货\",\"statistics_type\":\"1\",\"statistics_result\":[\"40米\",\"2箱\"]},"
                + "{\"statistics_name\":\"颜色\",\"statistics_type\":\"2\",\"statistics_result\":[\"白\",\"黑\",\"红\"]},"
                + "{\"statistics_name\":\"库存\",\"statistics_type\":\"3\",\"statistics_result\":[\"product_id=7\",\"color=白\"]}]}]");
        CountActivity activity = Robolectric.buildActivity(CountActivity.class,
                new Intent().putExtra("documentary_number", "DD001")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the sub-order name and the last grid item 红, so the list and the grid are both
        // drawn.
        settle(() -> text(list, "DD001-1") != null && text(list, "红") != null);
        // The intent extra documentary_number is sent as the request field of the same name.
        assertEquals("DD001", backend.last(Constants.DOCUMENTARY_STATISTIC).field("documentary_number"));
        assertEquals("1", backend.last(Constants.DOCUMENTARY_STATISTIC).field("page"));
        assertNotNull(text(list, "花边A"));
        // The type 1 results ["40米","2箱"] are joined with " | " to give 40米 | 2箱.
        assertNotNull(text(list, "40米 | 2箱"));

        // The type 3 statistic shows this link text instead of its results.
        text(list, "点击查看库存数量>>").performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportBillActivity.class.getName(), report.getComponent().getClassName());
        // The type 3 results are joined with & after ?_format=html, so product_id=7 and color=白
        // give ?_format=html&product_id=7&color=白. Only the end of the URL is checked.
        assertTrue(report.getStringExtra("EXTRA_URL_STRING").endsWith("?_format=html&product_id=7&color=白"));
    }
}
