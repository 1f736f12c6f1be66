/*
 * Robolectric test of adding goods through AddModelActivity, opened from the company list's add
 * button. It checks the default width unit and the category radio choice. It checks that save is
 * refused with a toast while the maker is empty, and which form fields are sent on a valid save.
 * Finally the result is handed back to the list, which must request the list again.
 */
package com.quarobex.lacesecret.module.material.add;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivityTest;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddModelActivityTest {

    /**
     * Replaces the text of the EditText with the given id on that screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** 添加货物: model, kind and maker are required; the new goods are sent with their units and the list reloads. */
    @Test
    public void addsGoods() throws Exception {
        BackendStandIn backend = TestBackend.start();
        CompanyModelActivity models = CompanyModelActivityTest.open(backend);
        tap(models.findViewById(R.id.btn_add_modle));
        // peek leaves the started intent in place instead of taking it; start builds the add
        // screen from it.
        AddModelActivity add = start(shadowOf(models).peekNextStartedActivityForResult().intent);
        // The width unit starts as "cm", and it is sent as unit "1" below.
        assertEquals("cm", ((TextView) add.findViewById(R.id.tv_width_unit)).getText().toString());

        type(add, R.id.product_pname, "C3");
        add.findViewById(R.id.ib_category).performClick();
        add.findViewById(R.id.rb_category_2).performClick();
        // Choosing rb_category_2 shows 大边, and it is sent as collection_type "2".
        assertEquals("大边", ((TextView) add.findViewById(R.id.product_type)).getText().toString());
        text(add.findViewById(R.id.topBar), "保存").performClick();
        // The model and kind are filled, so the maker is the missing field, and nothing is sent.
        assertEquals("请填写厂家", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(Constants.COLLECTION_ADD));

        type(add, R.id.product_factory, "锦绣厂");
        type(add, R.id.product_width, "8.5");
        Thread.sleep(700);
        text(add.findViewById(R.id.topBar), "保存").performClick();
        settle(add::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.COLLECTION_ADD);
        // Fields are sent with names of the form Collection[...]; the price unit goes out as "1"
        // even though the form never set it.
        assertEquals("C3", sent.field("Collection[collection_pname]"));
        assertEquals("2", sent.field("Collection[collection_type]"));
        assertEquals("锦绣厂", sent.field("Collection[collection_cname]"));
        assertEquals("8.5", sent.field("Collection[collection_width]"));
        assertEquals("1", sent.field("Collection[collection_width_unit]"));
        assertEquals("1", sent.field("Collection[product_product_price_unit]"));

        // Counts list requests before the hand-back, so that the reload shows up as one more.
        long searches = searches(backend);
        PersonalTab.handBack(add, models);
        settle(() -> searches(backend) > searches);
    }

    /**
     * Counts recorded requests whose path is the tail of COLLECTION_SEARCH, which matches the full
     * path or a shorter suffix of it.
     */
    private static long searches(BackendStandIn backend) {
        return backend.requests().stream().filter(r -> Constants.COLLECTION_SEARCH.endsWith(r.path)).count();
    }
}
