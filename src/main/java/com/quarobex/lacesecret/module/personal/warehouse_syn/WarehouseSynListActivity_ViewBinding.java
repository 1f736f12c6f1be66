/*
 * Binds the top bar, recycler view and refresh layout of the sync list screen into its fields, and
 * clears them on unbind.
 */
package com.quarobex.lacesecret.module.personal.warehouse_syn;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;

public class WarehouseSynListActivity_ViewBinding implements Unbinder {
    private WarehouseSynListActivity target;

    public WarehouseSynListActivity_ViewBinding(WarehouseSynListActivity target) {
        // Uses the window's decor view as the search root, which requires the content view to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    public WarehouseSynListActivity_ViewBinding(WarehouseSynListActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched view type throws here rather than surfacing later as a null
        // field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WarehouseSynListActivity target = this.target;
        // A second unbind throws because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
