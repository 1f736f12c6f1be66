/*
 * Tests ContentListActivity for type 1 and user 5. It loads GET_CONTENT_LIST, shows items under
 * their group with a count line, and toggles an item through GET_CONTENT_UPDATE. The first test
 * taps an unselected item and expects an add request (operation 1), the 添加成功 toast and RESULT_OK.
 * The second makes the first toggle fail with a non-JSON page, then scripts success and taps
 * again. That second request is still an add, which shows the item's selected state was rolled
 * back.
 */
package com.quarobex.lacesecret.module.employee.content_list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {

    /** Items are listed by group; tapping an unselected one adds it for the employee. */
    @Test
    public void tappedItemIsAddedForTheEmployee() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_CONTENT_LIST, "{\"list\":[{\"group_id\":\"1\",\"group_title\":\"仓库\","
                + "\"items\":[{\"itemId\":\"21\",\"itemName\":\"入库单\",\"select\":0}]}]}");
        final Activity activity = Robolectric.buildActivity(ContentListActivity.class,
                new Intent().putExtra("type", 1).putExtra("user_id", "5")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "入库单") != null);
        // Type 1 gives the title 添加事务.
        assertEquals("添加事务", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());
        // user_id comes from the intent extra.
        assertEquals("5", backend.last(Constants.GET_CONTENT_LIST).field("user_id"));
        // 共计1个 counts the one item in the group.
        assertNotNull(text(list, "共计1个"));

        ((View) text(list, "入库单").getParent()).performClick();
        // Both the request and the toast are waited for, since the toast only follows the answer.
        settle(() -> backend.last(Constants.GET_CONTENT_UPDATE) != null && "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Recorded sent = backend.last(Constants.GET_CONTENT_UPDATE);
        assertEquals("21", sent.field("id"));
        assertEquals("1", sent.field("operation"));
        // type and user_id repeat the intent's extras.
        assertEquals("1", sent.field("type"));
        assertEquals("5", sent.field("user_id"));
        // RESULT_OK tells the caller that the employee's items changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A toggle that fails (a gateway error page) is undone, so tapping again still adds the item. */
    @Test
    public void failedToggleIsUndone() throws Exception {
        BackendStandIn backend = TestBackend.start();
        backend.serve(Constants.GET_CONTENT_LIST, "{\"list\":[{\"group_id\":\"1\",\"group_title\":\"仓库\","
                + "\"items\":[{\"itemId\":\"21\",\"itemName\":\"入库单\",\"select\":0}]}]}");
        // An HTML body cannot be parsed as the expected JSON, so the toggle fails.
        backend.serveRaw(Constants.GET_CONTENT_UPDATE, "<html>502 Bad Gateway</html>");
        final Activity activity = Robolectric.buildActivity(ContentListActivity.class,
                new Intent().putExtra("type", 1).putExtra("user_id", "5")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        settle(() -> text(list, "入库单") != null);
        ((View) text(list, "入库单").getParent()).performClick();
        // The latest dialog no longer showing marks that the failed answer has been handled.
        settle(() -> backend.last(Constants.GET_CONTENT_UPDATE) != null && !ShadowDialog.getLatestDialog().isShowing());

        // A null value now makes the update succeed.
        backend.serve(Constants.GET_CONTENT_UPDATE, null);
        ((View) text(list, "入库单").getParent()).performClick();
        // Either toast ends the wait; the operation check below decides which way the toggle went.
        settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("添加成功|删除成功"));
        // Operation "1" again shows the failed add was undone, not kept as selected.
        assertEquals("1", backend.last(Constants.GET_CONTENT_UPDATE).field("operation"));
    }
}
