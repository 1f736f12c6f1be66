/*
 * Checks that a system column picked for a new group is saved with that group when a new kind is
 * added. The detail screen opens with an empty group id and title, a group is added, and its
 * add-column row opens SystemColumnListActivity. The picked column comes back into the group's
 * rows, and then the group and kind are named and saved. The test reads the CUSTOM_TRANSACTION_ADD
 * request and checks the kind name, the group name, the column id and its order.
 */
package com.quarobex.lacesecret.module.transaction.custom.column;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.app.Constants;
import com.quarobex.lacesecret.module.transaction.custom.detail.CustomTransactionDetailActivity;
import com.quarobex.standin.backend.BackendStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.back;
import static com.quarobex.lacesecret.module.transaction.custom.CustomTestViews.next;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.tap;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SystemColumnListActivityTest {

    /** A new group's 添加字段 picks a system column into it, and the new kind is saved with both. */
    @Test
    public void aPickedSystemColumnIsSavedInItsGroup() throws Exception {
        BackendStandIn backend = TestBackend.start();
        // The served list has one group 常用 with the single column 颜色, id 3; that id is what the
        // saved request must carry.
        backend.serve(Constants.GET_SYSTEM_COLUMN_LIST, "[{\"group_name\":\"常用\",\"columns\":[{\"column_id\":3,\"column_title\":\"颜色\"}]}]");
        backend.serve(Constants.CUSTOM_TRANSACTION_ADD, "{}");
        final CustomTransactionDetailActivity detail = Robolectric.buildActivity(CustomTransactionDetailActivity.class,
                new Intent().putExtra("affair_group_id", "").putExtra("affair_group_title", "")).setup().get();
        final RecyclerView rows = detail.findViewById(R.id.recyclerView);
        tap(detail.findViewById(R.id.btnAddGroup));
        // The view holder at position 3 exists only after the added group has been laid out, so
        // the test holds off until it is there; in this layout the new group's add-column row sits
        // at 3 and its name field at 2.
        settle(() -> rows.findViewHolderForAdapterPosition(3) != null);
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.llyAddColumn).performClick();

        SystemColumnListActivity columns = next(detail, SystemColumnListActivity.class);
        final RecyclerView groups = columns.findViewById(R.id.recyclerView);
        settle(() -> text(groups, "颜色") != null);
        GridView grid = groups.getChildAt(0).findViewById(R.id.gvColumn);
        // Clicking the first child of the first group's grid selects 颜色, the only column served.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        columns.findViewById(R.id.btnSave).performClick();
        back(detail, columns);
        // 颜色 showing in the detail rows confirms the picked column came back into the group.
        settle(() -> text(rows, "颜色") != null);

        ((EditText) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvGroupName)).setText("基本");
        ((EditText) detail.findViewById(R.id.etTransactionName)).setText("验货");
        detail.findViewById(R.id.tvTopRightText).performClick();
        // The request is read only once the activity is finishing, which is after the save has
        // gone out.
        settle(detail::isFinishing);
        // The whole kind is sent as a JSON string in the field raw, so it is parsed again before
        // its parts are checked.
        JSONObject raw = new JSONObject(backend.last(Constants.CUSTOM_TRANSACTION_ADD).field("raw"));
        assertEquals("验货", raw.getString("affair_name"));
        JSONObject group = raw.getJSONArray("groups").getJSONObject(0);
        assertEquals("基本", group.getString("group_name"));
        assertEquals(3, group.getJSONArray("columns").getJSONObject(0).getInt("column_id"));
        // The first column of a group carries column_order 1, so the order counts from one and not
        // from zero.
        assertEquals(1, group.getJSONArray("columns").getJSONObject(0).getInt("column_order"));
    }
}
