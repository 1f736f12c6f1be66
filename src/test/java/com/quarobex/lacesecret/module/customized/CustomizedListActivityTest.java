/*
 * Drives the customized list screen. setUp serves one list and waits for its row. The tests then
 * tap the row to open the fast inputs, or its edit control to open the settings screen. The
 * settings screen is filled from a rules fetch, updates its use label when the user chooser
 * returns, and sends the chosen permission and user ids on save. Results of started activities are
 * delivered by hand with receiveResult, so no real child screen runs.
 */
package com.quarobex.lacesecret.module.customized;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.EmployeeUsersBean;
import com.quarobex.lacesecret.module.customized.list.FastInputListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomizedListActivityTest {
    /**
     * One list with id 7. Its title and content strings are the texts the tests look for and
     * assert on.
     */
    public static final String LIST = "[{\"customized_id\":\"7\",\"customized_title\":\"出货快录\",\"customized_content\":\"出货三步录入\","
            + "\"start_color\":\"#3F51B5\",\"end_color\":\"#2196F3\",\"fast_input_type\":\"1\"}]";

    private BackendStandIn backend;
    private CustomizedListActivity lists;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Served before the activity is built, because the activity fetches the list while
        // starting.
        backend.serve(Constants.GET_CUSTOMIZED_LIST, LIST);
        lists = Robolectric.buildActivity(CustomizedListActivity.class).setup().get();
        rows = lists.findViewById(R.id.recyclerView);
        // The content text is the marker that the fetched row has been bound.
        settle(() -> text(rows, "出货三步录入") != null);
    }

    /** A list opens its fast inputs. */
    @Test
    public void aListOpensItsFastInputs() throws Exception {
        tap(rows.getChildAt(0));
        // The row tap starts FastInputListActivity for a result, with the list's id and title as
        // string extras.
        Intent fast = shadowOf(lists).getNextStartedActivityForResult().intent;
        assertEquals(FastInputListActivity.class.getName(), fast.getComponent().getClassName());
        assertEquals("7", fast.getStringExtra("customized_id"));
        assertEquals("出货快录", fast.getStringExtra("customized_title"));
    }

    /**
     * 设置 fetches the list's rules and opens its settings; users chosen there are saved as the
     * list's use rule and the settings close with OK.
     */
    @Test
    public void theSettingsSaveTheChosenUsers() throws Exception {
        // The label assertions below show that useOption 1 is displayed as 所有员工 and joinOrder 2 as
        // 否.
        backend.serve(Constants.GET_CUSTOMIZED_INFO, "{\"customized_id\":\"7\",\"customized_title\":\"出货快录\","
                + "\"rules\":{\"useOption\":1,\"viewOption\":1,\"joinOrder\":2}}");
        backend.serve(Constants.CUSTOMIZED_UPDATE, "null");
        rows.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        // The settings screen only opens after the info fetch returns, so the test waits for the
        // queued start.
        settle(() -> shadowOf(lists).peekNextStartedActivityForResult() != null);
        assertEquals("7", backend.last(Constants.GET_CUSTOMIZED_INFO).field("customized_id"));
        // The info request must carry the tapped list's id before the settings screen is taken.
        CustomizedListSettingActivity settings = next(lists, CustomizedListSettingActivity.class);
        assertEquals("所有员工", ((TextView) settings.findViewById(R.id.tv_setUse)).getText().toString());
        assertEquals("否", ((TextView) settings.findViewById(R.id.tv_joinOrder)).getText().toString());

        settings.findViewById(R.id.ll_setUser).performClick();
        Intent set = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertTrue(set.getBooleanExtra("EXTRA_IS_CUSTOMIZED", false));
        ArrayList<EmployeeUsersBean> users = new ArrayList<>();
        users.add(new EmployeeUsersBean());
        users.get(0).setUser_id("3");
        // Rule 2 with one user whose id is 3 is what the later update must echo back as permission
        // and user_ids.
        shadowOf(settings).receiveResult(set, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_RULE_BEAN", 2).putParcelableArrayListExtra("EXTRA_USE_BEAN", users));
        assertEquals("指定员工", ((TextView) settings.findViewById(R.id.tv_setUse)).getText().toString());

        // Save is found by its text inside the top bar, not by an id.
        text(settings.findViewById(R.id.topBar), "保存").performClick();
        settle(settings::isFinishing);
        BackendStandIn.Recorded update = backend.last(Constants.CUSTOMIZED_UPDATE);
        assertEquals("7", update.field("customized_id"));
        assertEquals("2", update.field("permission"));
        // A single chosen user gives a bare id with no separator.
        assertEquals("3", update.field("user_ids"));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
