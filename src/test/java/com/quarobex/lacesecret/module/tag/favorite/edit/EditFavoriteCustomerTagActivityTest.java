/*
 * Drives the favourite-tag editor through Robolectric against a backend that answers tag searches
 * and favourite add/delete requests. The screen is opened with the current favourites in the
 * intent, and it loads the tag library with a search request. The first test checks that each tap
 * on a row sends an add or a delete, and that the returned favourites follow both changes. The
 * second test checks the count on 完成 and that the screen closes with RESULT_OK.
 */
package com.quarobex.lacesecret.module.tag.favorite.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.tag.select.SelectTagAbstractActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts its own backend, so requests recorded in one test cannot satisfy a settle in
 * the other.
 */
@RunWith(RobolectricTestRunner.class)
public class EditFavoriteCustomerTagActivityTest {

    /** The library marks the current favourites; tapping a tag adds it to them, tapping a favourite removes it. */
    @Test
    public void tappedTagsAreAddedToAndRemovedFromFavourites() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One group holding tags 7 and 8, where only 7 is passed in as a favourite, so the two
        // rows start in opposite states.
        backend.serve(Constants.SEARCH_TAG, "[{\"tag_group_id\":\"1\",\"tag_group_title\":\"默认分组\",\"tags\":["
                + "{\"tag_id\":\"7\",\"tag_title\":\"老客户\"},{\"tag_id\":\"8\",\"tag_title\":\"新客户\"}]}]");
        // Both favourite calls answer with an empty object, which is enough for the screen to
        // treat the change as accepted.
        backend.serve(Constants.FAVORITE_TAG_ADD, "{}");
        backend.serve(Constants.FAVORITE_TAG_DELETE, "{}");
        TagFavoriteModel favourite = new TagFavoriteModel();
        favourite.tag_id = "7";
        ArrayList<TagFavoriteModel> favourites = new ArrayList<>();
        favourites.add(favourite);
        Activity activity = Robolectric.buildActivity(EditFavoriteCustomerTagActivity.class, new Intent()
                .putParcelableArrayListExtra(SelectTagAbstractActivity.EXTRA_SELECTED_TAGS, favourites)).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        // The list fills after the search answer arrives, so the test waits for the second tag's
        // row before reading any row.
        settle(() -> text(list, "新客户") != null);
        // The intent carries no category, so the "5" sent here must come from the screen itself.
        assertEquals("5", backend.last(Constants.SEARCH_TAG).field("tag_category"));
        // Tag 7 is checked only because it matched an entry of EXTRA_SELECTED_TAGS.
        assertTrue(((CheckBox) rowOf(text(list, "老客户")).findViewById(R.id.cbCheck)).isChecked());

        rowOf(text(list, "新客户")).performClick();
        settle(() -> backend.last(Constants.FAVORITE_TAG_ADD) != null);
        assertEquals("8", backend.last(Constants.FAVORITE_TAG_ADD).field("tagId"));
        assertEquals("5", backend.last(Constants.FAVORITE_TAG_ADD).field("tag_category"));
        // The checkbox is awaited rather than asserted, because it turns on only after the add
        // request has been answered.
        settle(() -> ((CheckBox) rowOf(text(list, "新客户")).findViewById(R.id.cbCheck)).isChecked());

        rowOf(text(list, "老客户")).performClick();
        settle(() -> backend.last(Constants.FAVORITE_TAG_DELETE) != null);
        assertEquals("7", backend.last(Constants.FAVORITE_TAG_DELETE).field("tagId"));
        settle(() -> !((CheckBox) rowOf(text(list, "老客户")).findViewById(R.id.cbCheck)).isChecked());
        // The result is read without leaving the screen, so it is already set once the favourites
        // change: starting from {7}, adding 8 gives {7, 8}, and removing 7 leaves {8}, hence one
        // entry with id 8.
        ArrayList<TagFavoriteModel> result = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(SelectTagAbstractActivity.EXTRA_SELECTED_TAGS);
        assertEquals(1, result.size());
        assertEquals("8", result.get(0).tag_id);
    }

    /** A favourite in a closed group counts as chosen, and 完成 closes the screen when no limit is given. */
    @Test
    public void favouriteInAClosedGroupCountsAndCompleteCloses() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Tag 9 sits in the second group, 地区, whose rows are not awaited, while the test waits
        // only on the first group's 老客户.
        backend.serve(Constants.SEARCH_TAG, "[{\"tag_group_id\":\"1\",\"tag_group_title\":\"默认分组\",\"tags\":[{\"tag_id\":\"7\",\"tag_title\":\"老客户\"}]},"
                + "{\"tag_group_id\":\"2\",\"tag_group_title\":\"地区\",\"tags\":[{\"tag_id\":\"9\",\"tag_title\":\"华东\"}]}]");
        TagFavoriteModel favourite = new TagFavoriteModel();
        favourite.tag_id = "9";
        ArrayList<TagFavoriteModel> favourites = new ArrayList<>();
        favourites.add(favourite);
        Activity activity = Robolectric.buildActivity(EditFavoriteCustomerTagActivity.class, new Intent()
                .putParcelableArrayListExtra(SelectTagAbstractActivity.EXTRA_SELECTED_TAGS, favourites)).setup().get();
        final View list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "老客户") != null);
        final TextView complete = activity.findViewById(R.id.tvComplete);
        // One favourite was passed in, so the count reads 1 even though tag 9's row was never
        // shown.
        assertEquals("完成(1)", complete.getText().toString());
        // The intent sets no limit, so a single tap finishes the screen at once.
        complete.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
