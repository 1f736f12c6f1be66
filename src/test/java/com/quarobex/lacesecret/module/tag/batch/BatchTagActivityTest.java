/*
 * Covers the batch tagging screen. filtered() opens the screen for tag "9" of type "6", taps add,
 * returns a filter result and waits until the two content ids from TAG_DATA_NUMBER are counted.
 * The tests then tap start: each counted id goes out in its own GET_UPDATE_TRANSACTION_DATA_TAG
 * request, and the progress, success and remaining counts are read from the screen.
 * BatchTagHistoryActivityTest reuses filtered().
 */
package com.quarobex.lacesecret.module.tag.batch;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.filter.OrderFormFilterActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatchTagActivityTest {

    /**
     * Returns the screen with two records counted for adding; it checks that the count request
     * carried tagId "9", operation "1" after the add button, and the filter JSON as screen.
     */
    static Activity filtered(BackendStandIn backend) throws Exception {
        backend.serve(Constants.TAG_DATA_NUMBER, "{\"content_ids\":[\"11\",\"12\"]}");
        Activity activity = Robolectric.buildActivity(BatchTagActivity.class, new Intent()
                .putExtra(BatchTagActivity.EXTRA_TAG_ID, "9").putExtra(BatchTagActivity.EXTRA_TAG_TYPE, "6")).setup().get();
        tap(activity.findViewById(R.id.button_tag_add));
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderFormFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen's result: EXTRA_ORDER_DATA becomes the screen field, passed with an
        // empty order list.
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ORDER_DATA", "{\"a\":1}")
                .putParcelableArrayListExtra("EXTRA_ORDER_LIST", new ArrayList<>()));
        // Waits until the count built from content_ids, 2 here, is shown.
        settle(() -> ((TextView) activity.findViewById(R.id.tv_state)).getText().toString().equals("当前选择要添加标签的事务是2个"));
        BackendStandIn.Recorded query = backend.last(Constants.TAG_DATA_NUMBER);
        assertEquals("9", query.field("tagId"));
        assertEquals("1", query.field("operation"));
        assertEquals("{\"a\":1}", query.field("screen"));
        return activity;
    }

    /** The filtered records are counted, then tagged one request at a time until 100%. */
    @Test
    public void filteredRecordsAreTaggedOneByOne() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // An empty answer counts as a success for each record.
        backend.serve(Constants.GET_UPDATE_TRANSACTION_DATA_TAG, "{}");
        Activity activity = filtered(backend);

        tap(activity.findViewById(R.id.button_tag_start));
        // Progress reaches 100% once both requests have been answered.
        settle(() -> "100%".equals(((TextView) activity.findViewById(R.id.tv_speed)).getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_success_num)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_surplus_num)).getText().toString());
        // The start button reads "开始" again when the run ends.
        assertEquals("开始", ((TextView) activity.findViewById(R.id.button_tag_start)).getText().toString());
        BackendStandIn.Recorded last = backend.last(Constants.GET_UPDATE_TRANSACTION_DATA_TAG);
        // Ids go out one by one in order, so the last request carries "12", with type "1".
        assertEquals("12", last.field("data_id"));
        assertEquals("9", last.field("tagId"));
        assertEquals("1", last.field("type"));
    }

    /** Records counted for adding the tag are not run as a delete when the delete filter is cancelled. */
    @Test
    public void cancelledFilterOfTheOtherOperationLeavesNothingToStart() throws Exception {
        BackendStandIn backend = TestBackend.start();
        Activity activity = filtered(backend);

        // Delete opens the filter again; cancelling it must not leave the add count to run as a
        // delete.
        tap(activity.findViewById(R.id.button_tag_delete));
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(filter, Activity.RESULT_CANCELED, null);
        tap(activity.findViewById(R.id.button_tag_start));
        // Nothing is counted for the delete, so start shows the no-data toast and the button keeps
        // its idle text.
        assertEquals("没有找符合条件的数据", ShadowToast.getTextOfLatestToast());
        assertEquals("开始", ((TextView) activity.findViewById(R.id.button_tag_start)).getText().toString());
    }
}
