/*
 * Builds a two-level customer tree in CustomerListAdapter, attaches it to a RecyclerView inside a
 * Robolectric activity, and checks the view type of every laid-out row, first after expandAll and
 * then after the first category is removed. Each assertion calls shownTypes, which forces a fresh
 * measure and layout, so the rows it reads always reflect the adapter's latest change.
 */
package com.quarobex.lacesecret.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quarobex.lacesecret.module.bean.CustomerCategoryBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupBean;
import com.quarobex.lacesecret.module.bean.CustomerCategoryGroupScreenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomerListAdapterTest {

    @Test
    public void expandedTreeShowsEachTypeInItsRowAndRemovingACategoryTakesItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerCategoryGroupBean group = new CustomerCategoryGroupBean("1", "5", "面料");
        group.group_title = "老客户";
        // The group's only sub item is one company row.
        group.setSubItems(new ArrayList<>(Arrays.asList(new CustomerCategoryGroupScreenBean(group))));
        // This group gets no sub items, so when expanded it shows as a single type-3 row with
        // nothing after it.
        CustomerCategoryGroupBean emptyGroup = new CustomerCategoryGroupBean("1", "5", "面料");
        CustomerCategoryBean category = new CustomerCategoryBean("1");
        // The list is wrapped in a mutable ArrayList because remove(0) empties it, as the last
        // assertion checks; a bare Arrays.asList list cannot shrink.
        category.setSubItems(new ArrayList<>(Arrays.asList(group, emptyGroup)));
        CustomerCategoryBean other = new CustomerCategoryBean("1");

        CustomerListAdapter adapter = new CustomerListAdapter(new ArrayList<MultiItemEntity>(Arrays.asList(category, other)));
        RecyclerView recyclerView = new RecyclerView(activity);
        // Without a layout manager the RecyclerView lays out no children, so shownTypes would
        // always return an empty list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // no remove animation, so removed rows leave the list at the next layout
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);

        adapter.expandAll();
        // category (4), its groups (3) with the group's company row (1) between them, next category
        assertEquals(Arrays.asList(4, 3, 1, 3, 4), shownTypes(recyclerView));
        assertTrue(category.isExpanded() && group.isExpanded());

        // removing the expanded category removes its group and company rows with it and drops the
        // groups from its sub items
        adapter.remove(0);
        assertEquals(Arrays.asList(4), shownTypes(recyclerView));
        assertEquals(Arrays.<MultiItemEntity>asList(other), adapter.getData());
        assertTrue(category.getSubItems().isEmpty());
    }

    /**
     * Lays the list out at a fixed 480 by 800 pixels and returns the view type of each attached
     * child, top to bottom; rows that fall below 800 pixels are never laid out and so are not
     * counted.
     */
    private static List<Integer> shownTypes(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            types.add(holder.getItemViewType());
        }
        return types;
    }
}
