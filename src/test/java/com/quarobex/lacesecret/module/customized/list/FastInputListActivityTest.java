/*
 * Exercises FastInputListActivity opened with a customized_id and title, as the customized list
 * opens it. setUp scripts a FAST_INPUT_LIST answer holding one input row (id 11) and one top-bar
 * choice, plus a second payload carrying rule.role_id. It then launches the activity and waits for
 * the row's content, so every test starts from that loaded list. Tests tap the add button, the
 * top-bar choice or a row's delete action and check the started intents or the request sent. The
 * last test fails the load for a second activity to show that adding needs a loaded list.
 */
package com.quarobex.lacesecret.module.customized.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.customized.edit.FastInputEditActivity;
import com.quarobex.lacesecret.module.customized.set.SettingActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FastInputListActivityTest {
    private BackendStandIn backend;
    private FastInputListActivity fast;
    private RecyclerView rows;

    /** Opened from a customized list, as the list screen does. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The role_id inside the second payload reappears as the role_id extra that
        // addAndSettingsOpenTheirScreens expects on the edit form.
        backend.serve(Constants.FAST_INPUT_LIST, "{\"fast_input_type\":\"1\",\"list\":[{\"fast_input_id\":\"11\","
                + "\"fast_input_number\":\"KL-001\",\"fast_input_state\":\"0\",\"user_realname\":\"张三\","
                + "\"fast_input_content\":[{\"key\":\"客户\",\"value\":\"华美\",\"type\":\"1\"}]}],"
                + "\"other_choices\":[{\"content_type\":\"1\",\"content_title\":\"设置\"}]}", "{\"rule\":{\"role_id\":\"1\"}}");
        fast = Robolectric.buildActivity(FastInputListActivity.class, new Intent().putExtra("customized_id", "7")
                .putExtra("customized_title", "出货快录")).setup().get();
        rows = fast.findViewById(R.id.recyclerView);
        // The list loads asynchronously; waiting for 华美, the row's content value, makes sure the
        // row is bound before any test taps it.
        settle(() -> text(rows, "华美") != null);
        // The request carries the id from the intent.
        assertEquals("7", backend.last(Constants.FAST_INPUT_LIST).field("customized_id"));
        // No screen field is sent when the intent gives none.
        assertNull(backend.last(Constants.FAST_INPUT_LIST).field("screen"));
    }

    /** 添加 opens the input form of the list's type; the list's own choice opens its settings. */
    @Test
    public void addAndSettingsOpenTheirScreens() throws Exception {
        tap(fast.findViewById(R.id.bt_add_transaction));
        // Reading the intent also removes it from the recorded queue, so the next read below sees
        // only the settings screen.
        Intent edit = shadowOf(fast).getNextStartedActivityForResult().intent;
        assertEquals(FastInputEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("7", edit.getStringExtra("customized_id"));
        // role_id comes from the rule in the second payload, not from the row.
        assertEquals("1", edit.getStringExtra("role_id"));

        // 设置 is the content_title of the other_choices entry, shown in the top bar.
        tap(text(fast.findViewById(R.id.topBar), "设置"));
        Intent set = shadowOf(fast).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("7", set.getStringExtra("customized_id"));
    }

    /** A row's 删除, once confirmed, deletes the input and its row goes. */
    @Test
    public void aDeletedInputLeavesTheList() throws Exception {
        // The delete answer has a null value; only the request and the row count are checked.
        backend.serve(Constants.FAST_INPUT_DELETE, "null");
        // Clicking the row opens a dialog of row actions, and 删除 is then picked from it by its
        // text.
        rows.getChildAt(0).performClick();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        // button1 is the dialog's positive button, which confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The row goes only after the delete answer arrives, so the adapter count is polled.
        settle(() -> rows.getAdapter().getItemCount() == 0);
        // The id sent is the fast_input_id of the scripted row.
        assertEquals("11", backend.last(Constants.FAST_INPUT_DELETE).field("fast_input_id"));
    }

    /** 添加 on a list whose loading failed stays on the list. */
    @Test
    public void addWithoutAListStays() throws Exception {
        // success false with code 0 is a plain failure, not the refusal code.
        backend.serveRaw(Constants.FAST_INPUT_LIST, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        // A second activity with id 8 is opened while setUp's activity is still alive, so the wait
        // below matches the id 8 request to know which one loaded.
        final FastInputListActivity failed = Robolectric.buildActivity(FastInputListActivity.class, new Intent().putExtra("customized_id", "8")
                .putExtra("customized_title", "进货快录")).setup().get();
        // Waiting for both the recorded request and the refresh indicator to stop means the failed
        // answer has been handled before the tap.
        settle(() -> "8".equals(backend.last(Constants.FAST_INPUT_LIST).field("customized_id"))
                && !((SwipeRefreshLayout) failed.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        tap(failed.findViewById(R.id.bt_add_transaction));
        // A null result means no screen was started for a result.
        assertNull(shadowOf(failed).getNextStartedActivityForResult());
    }
}
