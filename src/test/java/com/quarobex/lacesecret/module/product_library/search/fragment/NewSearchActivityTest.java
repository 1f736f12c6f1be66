/*
 * Tests the picture result screen. It is built with a ProductSearchBean and an uploaded picture
 * url, sends the picture search at once and lists the matches. The test then taps another type and
 * checks that a second search goes out with that type.
 */
package com.quarobex.lacesecret.module.product_library.search.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.ProductSearchBean;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {
    /**
     * The sleep lets late answers arrive, and idle() runs them on the main looper so they do not
     * reach the next test.
     */
    @After
    public void drain() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The uploaded picture is searched in the chosen library and type; another type searches again. */
    @Test
    public void pictureSearchListsTheMatchesAndRetriesWithAnotherType() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.SEARCH_PRODUCT_CBIR, "{\"totalCount\":\"1\",\"rule\":{\"product_modular_public_see\":\"1\"},"
                + "\"list\":[{\"product_id\":\"7\",\"itemId\":\"7\",\"itemName\":\"LX-7\",\"is_cabinet\":\"0\"}]}");
        ProductSearchBean search = new ProductSearchBean();
        // As the asserts below show, scrop 210 is sent as "cat" and category 1 is sent as "type".
        search.setScrop(210);
        search.setCategory(1);
        search.setCategory_text("面料");
        search.setAvatarUrl("/sdcard/lace.png");
        // The "url" extra is sent unchanged as the search's url field.
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class, new Intent()
                .putExtra("data", search).putExtra("url", "http://oss.example/lace.png")).setup().get();
        final RecyclerView rows = activity.findViewById(R.id.recyclerView);
        TestBackend.await(() -> rows.getChildCount() == 1);
        BackendStandIn.Recorded first = backend.last(Constants.SEARCH_PRODUCT_CBIR);
        assertEquals("210", first.field("cat"));
        assertEquals("1", first.field("type"));
        assertEquals("http://oss.example/lace.png", first.field("url"));

        // The count taken here makes the wait end only on the new search.
        int before = backend.requests().size();
        // Picking the second type starts a new search, now with type "2".
        activity.findViewById(R.id.rb_type_2).performClick();
        TestBackend.await(() -> backend.requests().size() > before);
        assertEquals("2", backend.last(Constants.SEARCH_PRODUCT_CBIR).field("type"));
    }
}
