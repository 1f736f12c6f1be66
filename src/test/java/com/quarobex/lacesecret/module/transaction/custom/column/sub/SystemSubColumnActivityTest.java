/*
 * Covers columns that have sub-columns. In the first test, tapping such a column in
 * SystemColumnListActivity opens SystemSubColumnActivity, which requests the sub-columns by the
 * column's title. Only the sub-columns marked there return in the column, and they reach the
 * EXTRA_DETAIL result once the column list is saved. Confirming with nothing marked gives a
 * 请至少选择一项 prompt and does not return. The second test starts SystemSubColumnActivity on its own
 * with a failing load and checks that confirming still gives that prompt.
 */
package com.quarobex.lacesecret.module.transaction.custom.column.sub;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.bean.CustomTransactionDetailBean.GroupsBean.ColumnsBean;
import com.quarobex.lacesecret.module.transaction.custom.column.SystemColumnListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemSubColumnActivityTest {

    /** A column with sub-columns asks for them by its title; only the marked ones come back. */
    @Test
    public void theMarkedSubColumnsComeBackWithTheColumn() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Column 4 尺码 is marked virtual and already holds sub-column 41; the sub-column list
        // served below offers 41 长 and 42 宽.
        backend.serve(Constants.GET_SYSTEM_COLUMN_LIST, "[{\"group_name\":\"常用\",\"columns\":[{\"column_id\":4,"
                + "\"column_title\":\"尺码\",\"column_is_virtual\":1,\"columns\":[{\"column_id\":41}]}]}]");
        backend.serve(Constants.GET_SYSTEM_SUB_COLUMNS, "[{\"column_id\":41,\"column_title\":\"长\"},{\"column_id\":42,\"column_title\":\"宽\"}]");
        ColumnsBean footer = new ColumnsBean();
        footer.setItemType(2);
        ArrayList<ColumnsBean> selected = new ArrayList<>();
        // selectDatas carries one bean whose only set field is item type 2, and groupId is 0.
        selected.add(footer);
        SystemColumnListActivity columns = Robolectric.buildActivity(SystemColumnListActivity.class,
                new Intent().putParcelableArrayListExtra("selectDatas", selected).putExtra("groupId", 0)).setup().get();
        final RecyclerView groups = columns.findViewById(R.id.recyclerView);
        settle(() -> text(groups, "尺码") != null);
        GridView grid = groups.getChildAt(0).findViewById(R.id.gvColumn);
        // Tapping 尺码 opens the sub-column screen instead of selecting it directly, as the next
        // line shows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        SystemSubColumnActivity sub = next(columns, SystemSubColumnActivity.class);
        final GridView subGrid = sub.findViewById(R.id.gvColumn);
        // Two grid children means both served sub-columns, 长 and 宽, are shown.
        settle(() -> subGrid.getChildCount() == 2);
        // The sub-column request carries the parent's title, and the same title heads the screen.
        assertEquals("尺码", backend.last(Constants.GET_SYSTEM_SUB_COLUMNS).field("column_title"));
        assertEquals("尺码", ((TextView) sub.findViewById(R.id.tvTopTitle)).getText().toString());
        sub.findViewById(R.id.btnConfirm).performClick();
        // Nothing is marked yet, so confirming gives the prompt even though the served column
        // already holds 41.
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请至少选择一项"));

        // Position 1 is 宽, id 42.
        subGrid.performItemClick(subGrid.getChildAt(1), 1, 0);
        sub.findViewById(R.id.btnConfirm).performClick();
        back(columns, sub);
        columns.findViewById(R.id.btnSave).performClick();
        // After btnSave the result is read from the intent set on the column list, under
        // EXTRA_DETAIL.
        ArrayList<ColumnsBean> result = shadowOf(columns).getResultIntent().getParcelableArrayListExtra("EXTRA_DETAIL");
        assertEquals(4, result.get(0).column_id);
        assertEquals(1, result.get(0).columns.size());
        // Column 4 returns with only 42: sub-column 41, which came with the served column, is not
        // kept, so only the marked sub-columns come back.
        assertEquals(42, result.get(0).columns.get(0).column_id);
    }

    /** 确定 tapped after the sub-columns failed to load asks for a pick instead of failing. */
    @Test
    public void confirmingWithoutSubColumnsAsksForAPick() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // serveRaw sends the whole envelope, here with success false and the message 服务器忙, so the
        // sub-column load fails.
        backend.serveRaw(Constants.GET_SYSTEM_SUB_COLUMNS, "{\"success\":false,\"code\":0,\"message\":\"服务器忙\",\"value\":null}");
        ColumnsBean column = new ColumnsBean();
        column.column_title = "尺码";
        // An empty columns list, so no sub-column is marked beforehand.
        column.columns = new ArrayList<>();
        SystemSubColumnActivity sub = Robolectric.buildActivity(SystemSubColumnActivity.class,
                new Intent().putExtra("EXTRA_COLUMN", column)).setup().get();
        // The failure shows the server message as a toast; waiting for it makes sure the load has
        // ended before confirm is tapped.
        settle(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        sub.findViewById(R.id.btnConfirm).performClick();
        // With no sub-columns loaded, confirm still asks for a pick and does not fail.
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请至少选择一项"));
    }
}
