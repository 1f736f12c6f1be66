/*
 * Checks the tree picker opened from a transaction sheet row, where parent units hold child units,
 * rows are ticked by tapping, and the top-right save returns the result. The test builds the
 * ColumnUnitBean tree itself and passes it with the asking row's position. It ticks rows in order,
 * then reads back the comma-joined parent labels, the position and the ticked tree from the
 * result.
 */
package com.quarobex.lacesecret.module.report.filter.use;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionHighFilterActivityTest {

    /**
     * Builds a unit whose key and value are both the label; column_unit is set only when children
     * are given, as a new list holding them.
     */
    private static ColumnUnitBean unit(String value, ColumnUnitBean... children) {
        ColumnUnitBean unit = new ColumnUnitBean();
        unit.key = value;
        unit.value = value;
        if (children.length > 0) {
            unit.column_unit = new ArrayList<>(java.util.Arrays.asList(children));
        }
        return unit;
    }

    /** Taps the row (ll_layout) that shows text, once the list has laid out again. */
    private static void tapRow(final RecyclerView rows, final String label) throws Exception {
        settle(() -> text(rows, label) != null);
        ((View) text(rows, label).getParent()).performClick();
    }

    /**
     * Ticking a parent ticks its children and unticking one child keeps the parent; 保存 returns
     * the ticked parents and the whole ticked tree to the sheet row that asked.
     */
    @Test
    public void tickedParentsAndChildrenGoBackToTheRow() throws Exception {
        TestBackend.start();
        ArrayList<ColumnUnitBean> units = new ArrayList<>();
        // 织造 has two children, 经编 and 纬编; 染整 and 包装 have none.
        units.add(unit("织造", unit("经编"), unit("纬编")));
        units.add(unit("染整"));
        units.add(unit("包装"));
        // EXTRA_HIGH_FILTER 4 is the asking row's position and comes back as
        // EXTRA_REQUEST_POSITION.
        final TransactionHighFilterActivity filter = Robolectric.buildActivity(TransactionHighFilterActivity.class,
                new Intent().putParcelableArrayListExtra("transaction_unit", units).putExtra("EXTRA_HIGH_FILTER", 4))
                .setup().get();
        final RecyclerView rows = filter.findViewById(R.id.fatherRecyclerView);
        // Child rows are on screen without any tap; the wait lasts until 经编 is laid out.
        settle(() -> text(rows, "经编") != null);

        // Trace: 织造 ticks itself and both children, 染整 ticks itself, and 经编 is then unticked while
        // 织造 stays ticked.
        tapRow(rows, "织造");
        tapRow(rows, "染整");
        tapRow(rows, "经编");
        filter.findViewById(R.id.tvTopRightText).performClick();

        Intent back = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Ticked parents come back comma-joined in list order; 包装 was never tapped, so it is left
        // out.
        assertEquals("织造,染整", back.getStringExtra("backString"));
        assertEquals(4, back.getIntExtra("EXTRA_REQUEST_POSITION", -1));
        ArrayList<ColumnUnitBean> tree = back.getParcelableArrayListExtra(TransactionHighFilterActivity.BACK_HIGH_EXTRA);
        // Index 0 of 织造's children is the unticked 经编, and index 1 is 纬编, still ticked.
        assertFalse(tree.get(0).column_unit.get(0).selected);
        assertTrue(tree.get(0).column_unit.get(1).selected);
        assertFalse(tree.get(2).selected);
    }
}
