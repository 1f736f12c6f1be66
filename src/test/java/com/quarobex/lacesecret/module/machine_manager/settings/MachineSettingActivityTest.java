/*
 * Robolectric tests of the machine settings screen, reached the way a user reaches it: from
 * MachineManagerActivity's reset button. What that button does depends on the role in the list
 * answer. fromTheList serves that answer, waits for the list to load, clicks the button and
 * returns the intent the list started, or null. The main test walks the summary-column picker
 * through SelectTagColumnActivity and ColumnSonActivity, passing each result back with
 * receiveResult, then checks the fields sent on save. Every answer is served before the screen
 * that loads it is built.
 */
package com.quarobex.lacesecret.module.machine_manager.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.machine_manager.column.SelectTagColumnActivity;
import com.quarobex.lacesecret.module.machine_manager.column.columnSon.ColumnSonActivity;
import com.quarobex.lacesecret.module.machine_manager.list.MachineManagerActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MachineSettingActivityTest {
    /**
     * Assigned anew before each test by setUp; fromTheList and the tests serve their answers on
     * it.
     */
    BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Builds the machine list with an empty machine array and the given role id, clicks btnReset,
     * and returns the next activity the list started.
     */
    private Intent fromTheList(String roleId) throws Exception {
        backend.serve(Constants.GET_MACHINE_LIST, "{\"rule\":{\"role_id\":\"" + roleId + "\"},\"machineList\":[]}");
        final MachineManagerActivity list = Robolectric.buildActivity(MachineManagerActivity.class).setup().get();
        final SwipeRefreshLayout loading = list.findViewById(R.id.swipeRefreshLayout);
        // the list's spinner goes off once its answer (and the role in it) is in
        settle(() -> !loading.isRefreshing() && !list.isFinishing());
        Thread.sleep(700);
        list.findViewById(R.id.btnReset).performClick();
        // getNextStartedActivity returns null when nothing was started, which
        // otherRolesGetNoSettings asserts.
        return shadowOf(list).getNextStartedActivity();
    }

    /** Only an administrator's role opens the settings from the list. */
    @Test
    public void otherRolesGetNoSettings() throws Exception {
        // Role "3" starts no activity; a dialog is shown instead.
        assertNull(fromTheList("3"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Settings load; the summary's columns are picked down to a sub-column; the save sends them. */
    @Test
    public void settingsLoadColumnsArePickedAndSaved() throws Exception {
        // The saved summary ",3" agrees with column 3's selected flag. Column 4 is unselected and
        // has one sub-column, 5, which the picker can reach only through ColumnSonActivity.
        backend.serve(Constants.GET_MACHINE_SETTINGS_INFO, "{\"produced_affair_id\":\"9\",\"produced_affair_name\":\"生产单\","
                + "\"produced_affair_summary_permission\":\"2\",\"produced_affair_summary\":\",3\","
                + "\"summarys\":[{\"column_id\":\"3\",\"column_title\":\"花型\",\"selected\":\"1\"},"
                + "{\"column_id\":\"4\",\"column_title\":\"颜色\",\"selected\":\"0\",\"columns\":[{\"column_id\":\"5\",\"column_title\":\"红\",\"selected\":\"0\"}]}],"
                + "\"users\":[{\"user_id\":\"7\",\"user_realname\":\"李四\"}],\"tags\":[{\"tag_id\":\"2\",\"tag_title\":\"急\"}]}");
        // Role "1" does open the settings, and the intent the list started is reused to build
        // them.
        Intent open = fromTheList("1");
        assertEquals(MachineSettingActivity.class.getName(), open.getComponent().getClassName());
        final MachineSettingActivity settings = Robolectric.buildActivity(MachineSettingActivity.class, open).setup().get();
        settle(() -> "生产单".equals(settings.tvChangeTransactionName.getText().toString()));
        // A dialog is still showing after the load; it is closed by hand before the screen is
        // used.
        ShadowDialog.getLatestDialog().dismiss();
        // Permission "2" shows as "部分"; one selected summary column gives "已选1个", and the one
        // served user gives "1个".
        assertEquals("部分", settings.tvChoose.getText().toString());
        assertEquals("已选1个", settings.tv_count.getText().toString());
        assertEquals("1个", settings.tv_countp.getText().toString());

        settings.llyabstract.performClick();
        // The picker is opened for a result; its intent is kept as the key for handing the result
        // back to the settings below.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        final SelectTagColumnActivity columns = Robolectric.buildActivity(SelectTagColumnActivity.class, pick.intent).setup().get();
        final RecyclerView grid = columns.findViewById(R.id.recyclerView);
        // Two top-level summary columns were served, so the grid has two cells.
        settle(() -> grid.getChildCount() == 2);
        // Tapping 颜色, the column that has sub-columns, opens ColumnSonActivity for a result.
        text(grid, "颜色").performClick();
        ShadowActivity.IntentForResult son = shadowOf(columns).getNextStartedActivityForResult();
        assertEquals(ColumnSonActivity.class.getName(), son.intent.getComponent().getClassName());
        final ColumnSonActivity sub = Robolectric.buildActivity(ColumnSonActivity.class, son.intent).setup().get();
        final RecyclerView subGrid = sub.findViewById(R.id.recyclerView);
        settle(() -> subGrid.getChildCount() == 1);
        // The sub-column page titles itself with the parent column's name.
        assertEquals("颜色", ((TextView) sub.findViewById(R.id.tvTopTitle)).getText().toString());
        text(subGrid, "红").performClick();
        sub.findViewById(R.id.tvTopRightText).performClick();
        // Activities built one by one with Robolectric do not pass results to each other, so the
        // sub-page's result is delivered by hand.
        shadowOf(columns).receiveResult(son.intent, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
        columns.findViewById(R.id.tvTopRightText).performClick();
        // After picking 红 the joined string is ",3,4,5": the earlier 3, the parent 4 and its
        // sub-column 5, each with a leading comma.
        assertEquals(",3,4,5", shadowOf(columns).getResultIntent().getStringExtra("PRODUCED_AFFAIR_SUMMARY"));
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(columns).getResultIntent());

        Thread.sleep(700);
        settings.findViewById(R.id.tvTopRightText).performClick();
        // The save request goes out asynchronously, so the test polls for it.
        settle(() -> backend.last(Constants.SET_MACHINE_SETTINGS_INFO) != null);
        BackendStandIn.Recorded saved = backend.last(Constants.SET_MACHINE_SETTINGS_INFO);
        assertEquals("9", saved.field("produced_affair_id"));
        // The one served user, id 7, is sent as ",7", in the same leading-comma form as the
        // summary.
        assertEquals(",7", saved.field("produced_user_ids"));
        // The permission goes back as it was loaded, "2"; the picker did not change it.
        assertEquals("2", saved.field("produced_affair_summary_permission"));
        assertEquals(",3,4,5", saved.field("produced_affair_summary"));
    }

    /** Settings whose summary permission was never set: the column page opens and lists the columns. */
    @Test
    public void columnsOpenBeforeAPermissionIsSet() throws Exception {
        // This answer has neither a summary permission nor a summary key, yet the column page must
        // still open and list its one column.
        backend.serve(Constants.GET_MACHINE_SETTINGS_INFO, "{\"produced_affair_id\":\"9\",\"produced_affair_name\":\"生产单\","
                + "\"summarys\":[{\"column_id\":\"3\",\"column_title\":\"花型\",\"selected\":\"0\"}],\"users\":[],\"tags\":[]}");
        final MachineSettingActivity settings = Robolectric.buildActivity(MachineSettingActivity.class, fromTheList("1")).setup().get();
        settle(() -> "生产单".equals(settings.tvChangeTransactionName.getText().toString()));
        ShadowDialog.getLatestDialog().dismiss();
        settings.llyabstract.performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        final SelectTagColumnActivity columns = Robolectric.buildActivity(SelectTagColumnActivity.class, pick).setup().get();
        final RecyclerView grid = columns.findViewById(R.id.recyclerView);
        // The test passes once a cell with the text 花型 appears.
        settle(() -> text(grid, "花型") != null);
    }
}
