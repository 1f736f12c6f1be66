/*
 * Sets a product tag through the tag chooser on ProductChooseActivitycopy, then returns from the
 * chooser with no tags. It checks that the tag row shows empty text and that the result handed
 * back on confirm carries an empty qTagIds column. Shared helpers find the row by its label, drive
 * the chooser, and read the tags shown, while settle waits for the screen to catch up.
 */
package com.quarobex.lacesecret.module.product_library.choose;

import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.TagFavoriteModel;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.customer.CustomerTestViews.pickTags;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.row;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.tagsShown;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductChooseActivitycopyTest {

    /** Coming back from the tag chooser with no tag leaves the tag row empty, shown and handed back. */
    @Test
    public void noTagFromTheChooserClearsTheTagRow() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // An empty screening answer is enough for the screen to build its columns.
        backend.serve(Constants.ORDER_SCREEN, "[]");
        final ProductChooseActivitycopy choose = Robolectric.buildActivity(ProductChooseActivitycopy.class).setup().get();
        ((RecyclerView) choose.findViewById(R.id.listViewChoose)).scrollToPosition(12);
        settle(() -> text(choose, "产品标签") != null);
        TagFavoriteModel lace = new TagFavoriteModel();
        lace.tag_id = "7";
        lace.tag_title = "蕾丝";
        // Picks a single tag, id 7; the row should then show its title.
        pickTags(choose, "产品标签", lace);
        settle(() -> "蕾丝".equals(tagsShown(choose, "产品标签")));

        // Called with no tags, which is the case under test: the row must clear rather than keep
        // the previous tag.
        pickTags(choose, "产品标签");
        settle(() -> "".equals(tagsShown(choose, "产品标签")));
        // The confirm button, which sets the column list as the screen's result.
        choose.findViewById(R.id.wantOrderCompony).performClick();
        ArrayList<ProductChooseActivitycopy.Column> back = (ArrayList<ProductChooseActivitycopy.Column>) shadowOf(choose)
                .getResultIntent().getSerializableExtra(ProductChooseActivitycopy.BACK_TO_PRODUCT);
        // Column 12 is the tag filter; its key is empty rather than the earlier "7".
        assertEquals("qTagIds", back.get(12).getColumn_name());
        assertEquals("", back.get(12).getColumn_key());
    }
}
