/*
 * Checks the bar manager screen in its multi-level picking mode. The screen is given a tree of
 * units through its intent. Tapping a unit that has sub-units opens them, and tapping a leaf ends
 * the pick with that leaf as the result.
 */
package com.quarobex.lacesecret.module.transaction.use.bar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.TestBackend;
import com.quarobex.lacesecret.module.bean.TransactionSheetForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.settle;
import static com.quarobex.lacesecret.module.transaction.use.UseTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransactionBarManagerActivityTest {

    /** A multi-level column (工序): a unit with sub-units opens them, a leaf is the result. */
    @Test
    public void aLeafOfTheMultiLevelUnitsIsReturned() throws Exception {
        // A backend is started even though this screen gets everything it shows from its intent.
        TestBackend.start();
        // Gson builds the tree: 织造 has the sub-units 经编 and 纬编, and 染色 has none.
        ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean> units = new Gson().fromJson(
                "[{\"key\":\"织造\",\"column_unit\":[{\"key\":\"经编\"},{\"key\":\"纬编\"}]},{\"key\":\"染色\"}]",
                new TypeToken<ArrayList<TransactionSheetForm.GroupsBean.ColumnsBean.ColumnUnitBean>>() {
                }.getType());
        // The value 3 given here is expected back unchanged as EXTRA_REQUEST_POSITION.
        final TransactionBarManagerActivity activity = Robolectric.buildActivity(TransactionBarManagerActivity.class, new Intent()
                .putParcelableArrayListExtra("sorting_unit", units).putExtra("EXTRA_MULTISETAGE_SORTING", 3)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.selectedRecyclerView);
        // Clicks go to the row, which is the parent of the text view found by its text.
        settle(() -> text(list, "织造") != null);
        ((View) text(list, "织造").getParent()).performClick();
        // After 织造 is opened, its sub-units appear in the same list.
        settle(() -> text(list, "纬编") != null);
        ((View) text(list, "纬编").getParent()).performClick();

        // Tapping a leaf sets the result at once, with no confirm step.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("纬编", result.getStringExtra("VALUE_KEY"));
        assertEquals(3, result.getIntExtra("EXTRA_REQUEST_POSITION", -1));
    }
}
