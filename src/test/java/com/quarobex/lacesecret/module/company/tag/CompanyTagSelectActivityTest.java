/*
 * Checks that CompanyTagSelectActivity, opened with isCustomer true, asks Constants.TAG_LIST with
 * category 5 and lists the tags under "user". On done it finishes and returns the checked tags,
 * with their ids joined under "data" and the JsonTag objects under "flag".
 */
package com.quarobex.lacesecret.module.company.tag;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.JsonTag;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.customer.CustomerTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyTagSelectActivityTest {
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The customer tags are listed; the checked ones go back as their joined ids and beans. */
    @Test
    public void checkedTagsAreReturned() throws Exception {
        // Two tags are served. Only the second, id 7, is checked below, so the result holds just
        // 7.
        backend.serve(Constants.TAG_LIST, "{\"user\":[{\"tag_id\":\"3\",\"tag_title\":\"大客户\"},{\"tag_id\":\"7\",\"tag_title\":\"老客户\"}]}");
        final Activity activity = Robolectric.buildActivity(CompanyTagSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyTagSelectActivity.class).putExtra("isCustomer", true))
                .setup().get();
        // Waits for the second title, so both rows are drawn before the item click.
        settle(() -> text(activity, "老客户") != null);
        assertEquals("5", backend.last(Constants.TAG_LIST).field("category"));

        // Position 1 is the second row, 老客户 with id 7.
        shadowOf((ListView) activity.findViewById(R.id.listview)).performItemClick(1);
        activity.findViewById(R.id.tv_done).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("7", result.getStringExtra("data"));
        // The extra is read back as a serialized ArrayList of JsonTag, and the first entry must be
        // the checked tag.
        ArrayList<JsonTag> tags = (ArrayList<JsonTag>) result.getSerializableExtra("flag");
        assertEquals("老客户", tags.get(0).getTag_title());
    }
}
