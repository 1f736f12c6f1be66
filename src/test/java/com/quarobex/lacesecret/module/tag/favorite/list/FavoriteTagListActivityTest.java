/*
 * Tests the favourite-tag grid that is opened for a category. The grid loads that category's
 * favourites from the backend. A tap on 添加 opens the favourite editor with the current list, and a
 * tap on a favourite selects it, so that going back hands the selection to the caller. The second
 * test types a search before the screen has started, which is before any favourites have been
 * requested or shown.
 */
package com.quarobex.lacesecret.module.tag.favorite.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.lacesecret.module.tag.favorite.edit.EditFavoriteCustomerTagActivity;
import com.quarobex.lacesecret.widget.SearchView;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.employee.EmployeeTestViews.rowOf;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTagListActivityTest {

    /** The customer favourites are shown; a tapped one is handed back on leaving; 添加 opens the tag library. */
    @Test
    public void tappedFavoriteIsReturnedAndAddOpensTheLibrary() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_FAVORITE_TAG_LIST, "[{\"tag_id\":\"7\",\"tag_title\":\"老客户\"}]");
        // The category passed as EXTRA_TAG_CATEGORY is expected to come back unchanged as
        // tag_category on the list request.
        Activity activity = Robolectric.buildActivity(FavoriteTagListActivity.class,
                new Intent().putExtra(FavoriteTagListActivity.EXTRA_TAG_CATEGORY, "5")).setup().get();
        final View grid = activity.findViewById(R.id.recyclerView);
        settle(() -> text(grid, "老客户") != null);
        assertEquals("5", backend.last(Constants.GET_FAVORITE_TAG_LIST).field("tag_category"));

        // 添加 is one of the grid's cells, found through its row like any tag.
        rowOf(text(grid, "添加")).performClick();
        Intent library = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditFavoriteCustomerTagActivity.class.getName(), library.getComponent().getClassName());
        // The editor receives the whole loaded list, here the one favourite, so it can mark it as
        // already chosen.
        assertEquals(1, library.getParcelableArrayListExtra("EXTRA_SELECTED_TAGS").size());

        rowOf(text(grid, "老客户")).performClick();
        // Back is the only exit, and it must put the tapped favourite into the result under
        // EXTRA_SELECTED.
        activity.onBackPressed();
        ArrayList<TagFavoriteModel> selected = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(FavoriteTagListActivity.EXTRA_SELECTED);
        assertEquals(1, selected.size());
        assertEquals("7", selected.get(0).tag_id);
    }

    /** A search typed before the favourites have arrived keeps the screen open, and they show when they come. */
    @Test
    public void searchTypedBeforeTheListArrivesKeepsTheScreen() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_FAVORITE_TAG_LIST, "[{\"tag_id\":\"7\",\"tag_title\":\"老客户\"}]");
        ActivityController<FavoriteTagListActivity> controller = Robolectric.buildActivity(FavoriteTagListActivity.class,
                new Intent().putExtra(FavoriteTagListActivity.EXTRA_TAG_CATEGORY, "5")).create();
        Activity activity = controller.get();
        ((SearchView) activity.findViewById(R.id.searchView)).setText("老");
        // The rest of the lifecycle then runs with a search already typed.
        controller.start().resume().visible();
        final View grid = activity.findViewById(R.id.recyclerView);
        // The test passes only if the matching favourite is still shown once the list arrives.
        settle(() -> text(grid, "老客户") != null);
    }
}
