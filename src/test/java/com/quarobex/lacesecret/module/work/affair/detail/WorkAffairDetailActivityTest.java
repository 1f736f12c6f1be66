/*
 * Checks the read-only record screen for a notice's affair, opened with data id 203, affair id 11
 * and an affair name. The served record holds one ungrouped remark field, and the test checks that
 * its value appears and that the request named data_id 203. The tag list below is filled from the
 * favourite tags. Clicking its first entry must send a tag update for the record with tagId 7 and
 * type 1. A second test only checks that the bottom sheet's switch and tag list are on screen once
 * the record has loaded.
 */
package com.quarobex.lacesecret.module.work.affair.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorkAffairDetailActivityTest {

    /** A notice's affair record shows its fields; a favourite tag tapped below is added to the record. */
    @Test
    public void fieldsShowAndAFavouriteTagIsAdded() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // No groups, only one ungrouped field of column_control 0 named remark, whose value is 加急.
        backend.serve(Constants.GET_WORK_AFFAIR_DETAIL, "{\"affair_id\":\"11\",\"data_id\":\"203\",\"editOption\":0,\"noGroups\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_name_value\":\"加急\"}]}");
        // A single favourite tag, id 7. The tag list is expected to reach 2 entries from it.
        backend.serve(Constants.GET_FAVORITE_TAG_LIST, "[{\"tag_id\":\"7\",\"tag_title\":\"急单\"}]");
        backend.serve(Constants.GET_UPDATE_TRANSACTION_DATA_TAG, "{\"editOption\":0}");
        Activity activity = Robolectric.buildActivity(WorkAffairDetailActivity.class, new Intent()
                .putExtra(WorkAffairDetailActivity.EXTRA_DATA_ID, "203").putExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_ID, "11")
                .putExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_NAME, "客户合同录单")).setup().get();
        // The value is matched with a trailing space, because that is how the field's cell shows
        // it.
        settle(() -> text(activity.findViewById(R.id.listView), "加急 ") != null);
        assertEquals("203", backend.last(Constants.GET_WORK_AFFAIR_DETAIL).field("data_id"));
        final AdapterView<?> tags = activity.findViewById(R.id.lvTags);
        // The tags arrive in a separate answer from the record, so the count is waited for on its
        // own.
        settle(() -> tags.getAdapter().getCount() == 2);

        // Position 0 is the first tag entry, which the assertions below require to be tag 7.
        tags.performItemClick(null, 0, 0);
        settle(() -> backend.last(Constants.GET_UPDATE_TRANSACTION_DATA_TAG) != null);
        BackendStandIn.Recorded sent = backend.last(Constants.GET_UPDATE_TRANSACTION_DATA_TAG);
        assertEquals("203", sent.field("data_id"));
        assertEquals("7", sent.field("tagId"));
        // An add from the favourites list is sent with type 1.
        assertEquals("1", sent.field("type"));
    }

    /** Once the record is in, the favourites sheet below is shown with its switch and tag row. */
    @Test
    public void favouritesSheetShowsOnceTheRecordLoads() throws Exception {
        // No tag answers are served here, so only the sheet's visibility is checked, not its
        // contents.
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_WORK_AFFAIR_DETAIL, "{\"affair_id\":\"11\",\"data_id\":\"203\",\"editOption\":0,\"noGroups\":["
                + "{\"column_id\":\"1\",\"column_control\":0,\"column_name\":\"remark\",\"column_title\":\"备注\",\"column_name_value\":\"加急\"}]}");
        Activity activity = Robolectric.buildActivity(WorkAffairDetailActivity.class, new Intent()
                .putExtra(WorkAffairDetailActivity.EXTRA_DATA_ID, "203").putExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_ID, "11")
                .putExtra(WorkAffairDetailActivity.EXTRA_AFFAIR_NAME, "客户合同录单")).setup().get();
        settle(() -> text(activity.findViewById(R.id.listView), "加急 ") != null);
        // isShown is true only when the view and every parent are visible, so this shows the sheet
        // is actually displayed.
        assertTrue(activity.findViewById(R.id.ivBottomSheetSwitch).isShown());
        assertTrue(activity.findViewById(R.id.lvTags).isShown());
    }
}
