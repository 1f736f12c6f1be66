/*
 * Finds the title bar and grid by id in the activity's view tree, assigns them to its fields, and
 * clears them on unbind.
 */
package com.quarobex.lacesecret.module.report.settings.costentry;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarobex.lacemi.R;
import com.quarobex.lacesecret.widget.TopBar;
import com.quavivio.library.widget.moveView.MoveGridView;

public class CostEntryActivity_ViewBinding implements Unbinder {
    private CostEntryActivity target;

    @UiThread
    public CostEntryActivity_ViewBinding(CostEntryActivity target) {
        // Uses the window's decor view as the root for the search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CostEntryActivity_ViewBinding(CostEntryActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is not of the requested type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MoveGridView.class);
    }

    @Override
    public void unbind() {
        CostEntryActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.recyclerView = null;
    }
}
