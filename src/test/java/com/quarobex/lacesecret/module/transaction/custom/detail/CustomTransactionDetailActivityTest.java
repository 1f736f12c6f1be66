/*
 * Covers editing an existing kind and the rules for groups on the detail screen. The first test
 * opens kind 11 from the list, where the kind detail comes from its own request and the category
 * name comes from the list's group. After a rename, the kind is sent back whole through
 * CUSTOM_TRANSACTION_EDIT and the list receives RESULT_OK. The second test shows that a new group
 * is refused while the last one has no columns. The third shows that deleting a group but keeping
 * its columns moves those columns to noGroups and leaves the other group as it was.
 */
package com.quarobex.lacesecret.module.transaction.custom.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.custom.list.CustomTransactionListActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quarobex.lacesecret.module.company_orders.OrdersTestViews.row;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomTransactionDetailActivityTest {

    /**
     * The detail has ungrouped column 数量, id 1, under noGroups, and group 7 基本 with 单价, id 2.
     */
    static final String DETAIL = "{\"affair_name\":\"织布\",\"noGroups\":[{\"column_id\":1,\"column_title\":\"数量\"}],"
            + "\"groups\":[{\"group_id\":7,\"group_name\":\"基本\",\"columns\":[{\"column_id\":2,\"column_title\":\"单价\"}]}]}";

    /** A kind tapped in the list opens with its group and columns; a new name is saved to it. */
    @Test
    public void aKindOpenedFromTheListIsRenamed() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // One category, 5 生产, holding kind 11 织布.
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_LIST, "[{\"affair_group_id\":\"5\",\"affair_group_title\":\"生产\","
                + "\"affairs\":[{\"affair_id\":\"11\",\"affair_name\":\"织布\",\"affair_group_id\":\"5\"}]}]");
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_DETAIL, DETAIL);
        backend.serve(Constants.CUSTOM_TRANSACTION_EDIT, "{}");
        CustomTransactionListActivity list = Robolectric.buildActivity(CustomTransactionListActivity.class).setup().get();
        final RecyclerView kinds = list.findViewById(R.id.recyclerView);
        settle(() -> text(kinds, "织布") != null);
        tap(row(kinds, "织布"));

        final CustomTransactionDetailActivity detail = next(list, CustomTransactionDetailActivity.class);
        final RecyclerView rows = detail.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "单价") != null);
        // The detail is requested for affair_id 11, the kind of the tapped row.
        assertEquals("11", backend.last(Constants.GET_CUSTOM_TRANSACTION_DETAIL).field("affair_id"));
        // The category name is the title of the list group that the kind sat under.
        assertEquals("生产", ((TextView) detail.findViewById(R.id.things_group_name)).getText().toString());
        assertNotNull(text(rows, "数量"));
        assertNotNull(text(rows, "基本"));

        ((EditText) detail.findViewById(R.id.etTransactionName)).setText("织布二");
        detail.findViewById(R.id.tvTopRightText).performClick();
        settle(detail::isFinishing);
        // The kind has an id, so it is saved through the edit call with that id.
        assertEquals("11", backend.last(Constants.CUSTOM_TRANSACTION_EDIT).field("affair_id"));
        JSONObject raw = new JSONObject(backend.last(Constants.CUSTOM_TRANSACTION_EDIT).field("raw"));
        assertEquals("织布二", raw.getString("affair_name"));
        // The category id and both kinds of column come back unchanged beside the new name.
        assertEquals("5", raw.getString("affair_group_id"));
        assertEquals(1, raw.getJSONArray("noGroups").getJSONObject(0).getInt("column_id"));
        assertEquals(2, raw.getJSONArray("groups").getJSONObject(0).getJSONArray("columns").getJSONObject(0).getInt("column_id"));
        // RESULT_OK is set on the detail screen so the list can act on it when it returns.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        back(list, detail);
    }

    /** A second group is refused while the last one still has no columns. */
    @Test
    public void anEmptyGroupBlocksAnother() throws Exception {
        TestBackend.start();
        CustomTransactionDetailActivity detail = Robolectric.buildActivity(CustomTransactionDetailActivity.class,
                new Intent().putExtra("affair_group_title", "")).setup().get();
        tap(detail.findViewById(R.id.btnAddGroup));
        tap(detail.findViewById(R.id.btnAddGroup));
        // The first tap adds a group without columns, so the second one is refused with this
        // toast.
        assertEquals("已有未添加字段的分组", ShadowToast.getTextOfLatestToast());
    }

    /** Deleting the second group but keeping its columns leaves the first group as it was. */
    @Test
    public void aGroupDeletedWithItsColumnsKeptLeavesTheOtherGroup() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // Two groups: 7 基本 with 单价, id 2, and 8 尺寸 with 长, id 3, and 宽, id 4.
        backend.serve(Constants.GET_CUSTOM_TRANSACTION_DETAIL, "{\"affair_name\":\"织布\",\"groups\":["
                + "{\"group_id\":7,\"group_name\":\"基本\",\"columns\":[{\"column_id\":2,\"column_title\":\"单价\"}]},"
                + "{\"group_id\":8,\"group_name\":\"尺寸\",\"columns\":[{\"column_id\":3,\"column_title\":\"长\"},{\"column_id\":4,\"column_title\":\"宽\"}]}]}");
        backend.serve(Constants.CUSTOM_TRANSACTION_EDIT, "{}");
        CustomTransactionDetailActivity detail = Robolectric.buildActivity(CustomTransactionDetailActivity.class, new Intent()
                .putExtra(CustomTransactionDetailActivity.EXTRA_AFFAIR_ID, "11").putExtra("affair_group_title", "生产")).setup().get();
        final RecyclerView rows = detail.findViewById(R.id.recyclerView);
        settle(() -> text(rows, "尺寸") != null);
        row(rows, "尺寸").findViewById(R.id.tvDeleteGroup).performClick();
        // 只删除组，不删除字段 removes the group but keeps its columns.
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只删除组，不删除字段").performClick();

        detail.findViewById(R.id.tvTopRightText).performClick();
        settle(detail::isFinishing);
        JSONObject raw = new JSONObject(backend.last(Constants.CUSTOM_TRANSACTION_EDIT).field("raw"));
        assertEquals(1, raw.getJSONArray("groups").length());
        assertEquals(2, raw.getJSONArray("groups").getJSONObject(0).getJSONArray("columns").getJSONObject(0).getInt("column_id"));
        // One group is left, still starting with column 2, and the two columns of the deleted
        // group now sit in noGroups, which the served detail did not have.
        assertEquals(2, raw.getJSONArray("noGroups").length());
    }
}
