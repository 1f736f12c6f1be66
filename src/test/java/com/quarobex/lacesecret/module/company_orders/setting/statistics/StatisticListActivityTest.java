/*
 * Covers the statistics settings. setUp opens the statistic list from order settings and checks
 * how each permission value is labelled. One test adds a statistic through the manager screen,
 * whose two lists move an item from hidden to shown, and checks the saved id list and the reload.
 * The other edits a statistic's employees in a grid and checks the permission and remaining user
 * ids sent.
 */
package com.quarobex.lacesecret.module.company_orders.setting.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.company_orders.setting.OrderSettingActivity;
import com.quarobex.lacesecret.module.company_orders.setting.bar.StatisticBarManagerActivity;
import com.quarobex.lacesecret.module.company_orders.setting.statistics.statisticinfo.StatisticInfoActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticListActivityTest {
    BackendStandIn backend;
    StatisticListActivity activity;
    RecyclerView rows;

    /** 订单统计设置 lists each statistic with who may use it. */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Permission "1" is labelled 所有 and an empty permission 未设置.
        backend.serve(Constants.GET_STATISTIC_LIST, "[{\"statistics_id\":\"1\",\"statistics_name\":\"发货量\",\"permission\":\"1\"},"
                + "{\"statistics_id\":\"2\",\"statistics_name\":\"库存\",\"permission\":\"\"}]");
        OrderSettingActivity settings = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        // The statistic list opens from the order settings entry, using the intent that screen
        // starts.
        tap(settings.findViewById(R.id.ll_setCalculator));
        activity = Robolectric.buildActivity(StatisticListActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        rows = activity.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "库存") != null);
        assertNotNull(text(row(rows, "发货量"), "所有"));
        assertNotNull(text(row(rows, "库存"), "未设置"));
    }

    /** 添加 opens the statistics manager: a statistic moved to the shown ones is saved with them. */
    @Test
    public void theManagersChoiceIsSavedAndTheListReloads() throws Exception {
        // One statistic already shown and one hidden.
        backend.serve(Constants.GET_STATISTIC_FIELD_LIST, "{\"selected\":[{\"statistics_id\":\"1\",\"statistics_name\":\"发货量\"}],"
                + "\"unselected\":[{\"statistics_id\":\"3\",\"statistics_name\":\"退货量\"}]}");
        backend.serve(Constants.SET_STATISTIC_FIELD, "{}");
        activity.findViewById(R.id.tvTopRightText).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        final StatisticBarManagerActivity manager = Robolectric.buildActivity(StatisticBarManagerActivity.class, open.intent).setup().get();
        final RecyclerView shown = manager.findViewById(R.id.selectedRecyclerView);
        final RecyclerView hidden = manager.findViewById(R.id.unselectedRecyclerView);
        settle(() -> text(hidden, "退货量") != null);
        // Tapping a hidden statistic moves it to the shown list and out of the hidden one.
        row(hidden, "退货量").performClick();
        settle(() -> text(shown, "退货量") != null);
        assertNull(text(hidden, "退货量"));
        manager.findViewById(R.id.tvTopRightText).performClick();
        settle(manager::isFinishing);
        // The shown ids are saved in list order, with the moved one after the existing one.
        assertEquals("1,3", backend.last(Constants.SET_STATISTIC_FIELD).field("statistics_ids"));

        int before = backend.requests().size();
        // Handing the manager's result back makes the list send at least one more request.
        shadowOf(activity).receiveResult(open.intent, shadowOf(manager).getResultCode(), null);
        settle(() -> backend.requests().size() > before);
        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
    }

    /** A statistic's users: one removed from the chosen employees is left out of the saved permission. */
    @Test
    public void aStatisticIsSavedForTheRemainingEmployees() throws Exception {
        // Permission "2" comes with two chosen employees, and the grid of employees is visible for
        // it.
        backend.serve(Constants.GET_STATISTICS_INFO, "{\"statistics_id\":\"2\",\"statistics_name\":\"库存\",\"permission\":\"2\","
                + "\"users\":[{\"user_id\":\"8\",\"user_realname\":\"李四\"},{\"user_id\":\"9\",\"user_realname\":\"王五\"}]}");
        backend.serve(Constants.UPDATE_STATISTIC, "{}");
        tap(row(rows, "库存"));
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        final StatisticInfoActivity info = Robolectric.buildActivity(StatisticInfoActivity.class, open).setup().get();
        final GridView users = info.findViewById(R.id.gvEmployee);
        settle(() -> text(users, "王五") != null);
        assertEquals("2", backend.last(Constants.GET_STATISTICS_INFO).field("statistics_id"));
        assertEquals(View.VISIBLE, users.getVisibility());

        // The close icon on the first employee's cell removes that employee from the grid.
        row(users, "李四").findViewById(R.id.ivClose).performClick();
        info.findViewById(R.id.tvTopRightText).performClick();
        settle(info::isFinishing);
        assertEquals("2", backend.last(Constants.UPDATE_STATISTIC).field("statistics_id"));
        // The permission stays "2", and only the remaining employee's id is sent.
        assertEquals("2", backend.last(Constants.UPDATE_STATISTIC).field("permission"));
        assertEquals("9", backend.last(Constants.UPDATE_STATISTIC).field("user_ids"));
    }
}
