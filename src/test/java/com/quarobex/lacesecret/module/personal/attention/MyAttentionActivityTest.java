/*
 * Checks that the followed-shops screen lists what MINE_ATTENTION_LIST returns, and that a row
 * opens that shop's detail screen with its company id. The screen is built directly, and the list
 * adapter is only set once the response has been handled.
 */
package com.quarobex.lacesecret.module.personal.attention;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.shop.detail.ShopDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    /** 我的关注 (opened only from the other personal-page version, so started directly) lists followed shops; a row opens the shop. */
    @Test
    public void listsFollowedShops() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.MINE_ATTENTION_LIST, "{\"list\":[{\"company_id\":\"31\",\"company_shortname\":\"锦绣花边\",\"ctime\":\"2020-05-01\"}]}");
        MyAttentionActivity screen = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_inivate);
        // The adapter is only set after the response arrives, so the test waits for the adapter
        // rather than for rows.
        settle(() -> list.getAdapter() != null);
        // The row view is built from the adapter directly, without layout, so the first item's
        // views can be read.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("锦绣花边", ((TextView) row.findViewById(R.id.myItemUserName)).getText().toString());
        // With one item listed, the empty-list placeholder stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_no_data).getVisibility());

        // The item click passes the shop's company_id, 31 here, as the data extra.
        list.performItemClick(row, 0, 0);
        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("31", shop.getStringExtra("data"));
    }
}
