/*
 * Runs from the record filter screen to its column settings. It serves three filter columns and
 * opens the filter as type "1" for a super user, then follows the top-right button into the
 * settings screen. A drag is driven directly through the adapter's start, move and end callbacks,
 * and the test checks that the new column order is sent once the drag ends.
 */
package com.quarobex.lacesecret.module.company_orders.filter.filterSetting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterSettingActivityTest {

    /**
     * A super user's record filter (type "1") offers 设置: its columns are listed and a dragged
     * column's new order is saved at once.
     */
    @Test
    public void aDraggedColumnsNewOrderIsSaved() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Three columns in the order 3, 7, 5. Only their ids and titles matter to the saved order.
        backend.serve(Constants.ORDER_SCREEN, "[{\"column_id\":3,\"column_control\":0,\"column_name\":\"a\",\"column_title\":\"产品\"},"
                + "{\"column_id\":7,\"column_control\":0,\"column_name\":\"b\",\"column_title\":\"颜色\"},"
                + "{\"column_id\":5,\"column_control\":0,\"column_name\":\"c\",\"column_title\":\"客户\"}]");
        backend.serve(Constants.UPDATA_FILTER_SCREEN, "{}");
        // The top-right settings entry is used for a super user's type "1" filter.
        OrderFormFilterActivity filter = Robolectric.buildActivity(OrderFormFilterActivity.class, new Intent()
                .putExtra(OrderFormFilterActivity.PUT_DATA_TYPE, "1").putExtra("isSuper", true)).setup().get();
        filter.findViewById(R.id.tvTopRightText).performClick();
        ShadowActivity.IntentForResult open = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(FilterSettingActivity.class.getName(), open.intent.getComponent().getClassName());

        final FilterSettingActivity activity = Robolectric.buildActivity(FilterSettingActivity.class, open.intent).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "客户") != null);
        // The settings screen forwards the filter type when it loads its columns.
        assertEquals("1", backend.last(Constants.ORDER_SCREEN).field("type"));

        // The drag callbacks are called directly on the adapter with the real view holders, not
        // through touch events.
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        activity.adapter.onItemDragStart(first);
        // Moving row 0 onto row 1 swaps them, so 3,7,5 becomes 7,3,5.
        activity.adapter.onItemDragMoving(first, rows.findViewHolderForAdapterPosition(1));
        activity.adapter.onItemDragEnd(first);
        // The order is sent when the drag ends, without any save button.
        settle(() -> backend.last(Constants.UPDATA_FILTER_SCREEN) != null);
        assertEquals("7,3,5", backend.last(Constants.UPDATA_FILTER_SCREEN).field("column_ids"));
    }
}
