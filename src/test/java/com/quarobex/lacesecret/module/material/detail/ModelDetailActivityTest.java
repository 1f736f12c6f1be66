/*
 * Robolectric test that goes from the goods list into one item's detail and then its edit screen.
 * The list is switched to list view, and the second row opens ModelDetailActivity with its
 * collection_id. The detail is then checked against the served info answer. 编辑 opens
 * AddModelActivity filled with the same goods. Saving sends an update, and handing the result back
 * makes the detail fetch its info a second time.
 */
package com.quarobex.lacesecret.module.material.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.personal.PersonalTab;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.material.CompanyModelActivity;
import com.quarobex.lacesecret.module.material.CompanyModelActivityTest;
import com.quarobex.lacesecret.module.material.add.AddModelActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.personal.PersonalTab.start;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModelDetailActivityTest {

    /** In list view a goods row opens its detail (with its records tab); 编辑 saves a change and the detail reloads. */
    @Test
    public void showsAndEditsGoods() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // This is served before the list opens, so the detail finds it when it is built.
        backend.serve(Constants.COLLECTION_INFO, "{\"collection_id\":\"52\",\"collection_pname\":\"B7\",\"collection_type\":\"1\","
                + "\"collection_cname\":\"新丝厂\",\"collection_width\":\"8.5\",\"collection_width_unit\":\"1\",\"collection_elasticity\":\"有弹\","
                + "\"product_product_price\":\"12\",\"product_product_price_unit_text\":\"元/码\",\"ctime\":\"2021-01-01\",\"utime\":\"2021-01-03\"}");
        CompanyModelActivity models = CompanyModelActivityTest.open(backend);
        models.findViewById(R.id.choose_pro_change).performClick();
        RecyclerView list = models.findViewById(R.id.recyclerView);
        // After switching the view, the test waits until a view holder exists at position 1 before
        // clicking it.
        settle(() -> text(list, "B7") != null && list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is B7, id 52.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(models).peekNextStartedActivityForResult().intent;
        assertEquals("52", intent.getStringExtra("collection_id"));

        ModelDetailActivity detail = start(intent);
        settle(() -> "B7".equals(label(detail, R.id.collection_model)));
        // The detail sends the id as Collection[collection_id].
        assertEquals("52", backend.last(Constants.COLLECTION_INFO).field("Collection[collection_id]"));
        // collection_type "1" shows as 面料; width "8.5" with unit "1" shows as "8.5cm"; price "12"
        // joined with its unit text shows as "12元/码".
        assertEquals("面料", label(detail, R.id.product_type));
        assertEquals("8.5cm", label(detail, R.id.product_width));
        assertEquals("12元/码", label(detail, R.id.tv_price));
        assertEquals(2, detail.tabLayout.getTabCount());

        detail.findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        AddModelActivity edit = start(editIntent);
        // The edit form is pre-filled from the goods being shown.
        assertEquals("B7", ((EditText) edit.findViewById(R.id.product_pname)).getText().toString());
        ((EditText) edit.findViewById(R.id.product_pname)).setText("B7-2");
        text(edit.findViewById(R.id.topBar), "保存").performClick();
        settle(edit::isFinishing);
        BackendStandIn.Recorded sent = backend.last(Constants.COLLECTION_UPDATE);
        assertEquals("52", sent.field("Collection[collection_id]"));
        assertEquals("B7-2", sent.field("Collection[collection_pname]"));
        // Fields left alone, such as the maker, are sent with their loaded values.
        assertEquals("新丝厂", sent.field("Collection[collection_cname]"));

        PersonalTab.handBack(edit, detail);
        // Exactly two info requests are expected: the first load and the reload after the edit.
        settle(() -> backend.requests().stream().filter(r -> Constants.COLLECTION_INFO.endsWith(r.path)).count() == 2);
    }

    /**
     * Reads the text of the TextView with the given id on the detail screen.
     */
    private static String label(ModelDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
